/*
 * Loads and draws a libGDX 3D scene: the body model plus the selected item model of each part it
 * is given. create queues every file on an AssetManager and signals the listener; render then
 * advances loading a step per frame and, once the queue is empty, doneLoading turns each loaded
 * asset into a ModelInstance and signals again. Until then render draws the empty instance list,
 * so the screen is only cleared. dispose releases the batch, drops the instances and disposes the
 * manager that owns the models.
 */
package com.tormetia.loadout.sniper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;
import com.tormetia.loadout.sniper.model.PartObject;

import java.util.ArrayList;

/**
 * Loads the body plus the selected item of every listed part and draws them lit, telling the
 * listener when loading starts and ends.
 */
public class SniperLoadoutGame implements ApplicationListener {

    public interface OnLoadingListener {
        void onStartedLoading();

        void onFinishedLoading();
    }

    private static final String MODEL_NAME = "base_body.g3db";
    /**
     * The camera sits about 117 units from the origin (the length of 0, 100, 60), well inside this
     * 10 to 1000 clip range.
     */
    private static final float Z_NEAR = 10f;
    private static final float Z_FAR = 1000f;

    private final ArrayList<PartObject> partObjectArrayList;
    private final OnLoadingListener onLoadingListener;

    private PerspectiveCamera cam;
    private Environment environment;
    private ModelBatch modelBatch;

    AssetManager assets;
    /**
     * True from create until doneLoading runs.
     */
    boolean loading;

    public Array<ModelInstance> instances = new Array<ModelInstance>();

    /**
     * @param partObjectArrayList the parts to show; null shows the body alone
     */
    public SniperLoadoutGame(ArrayList<PartObject> partObjectArrayList,
                             OnLoadingListener onLoadingListener) {
        this.partObjectArrayList = partObjectArrayList;
        this.onLoadingListener = onLoadingListener;
    }

    @Override
    public void create() {
        cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cam.position.set(0, 100, 60f);
        cam.lookAt(0, 0, 0);
        cam.near = Z_NEAR;
        cam.far = Z_FAR;
        cam.update();

        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f));

        modelBatch = new ModelBatch();

        assets = new AssetManager();
        // Each part's selected item is queued by file name; a file queued twice stays one asset,
        // so it yields one instance.
        if (partObjectArrayList != null) {
            for (PartObject partObject : partObjectArrayList) {
                assets.load(partObject.getSelectedItem().getItemModelName(), Model.class);
            }
        }
        assets.load(MODEL_NAME, Model.class);
        loading = true;
        onLoadingListener.onStartedLoading();
    }

    private void doneLoading() {
        // One instance per asset the manager holds, body included; their order is not the order of
        // the parts.
        for (String fileName : assets.getAssetNames()) {
            instances.add(new ModelInstance(assets.get(fileName, Model.class)));
        }
        loading = false;
        onLoadingListener.onFinishedLoading();
    }

    @Override
    public void resize(int width, int height) {
        cam.viewportWidth = width;
        cam.viewportHeight = height;
        cam.update();
    }

    @Override
    public void render() {
        // update() returns true once everything has loaded and keeps doing so, so the flag limits
        // doneLoading to one call.
        if (loading && assets.update())
            doneLoading();

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        modelBatch.begin(cam);
        modelBatch.render(instances, environment);
        modelBatch.end();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // The instances only reference the models; disposing the manager frees the models
        // themselves.
        modelBatch.dispose();
        instances.clear();
        assets.dispose();
    }
}
