/*
 * Google Cardboard stereo viewer that shows a base body model plus the selected item model of each
 * checked part. onCreate sizes per-part arrays from the shared ModelManager list, create sets up
 * the camera and lights and queues every model on an AssetManager, and each onDrawEye advances
 * loading until doneLoading turns the models into instances that are drawn for both eyes. The
 * Cardboard trigger or either volume key moves the camera to a random point on a sphere around the
 * origin, still looking at the centre.
 */
package com.tormetia.loadout.sniper;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.CardBoardAndroidApplication;
import com.badlogic.gdx.backends.android.CardBoardApplicationListener;
import com.badlogic.gdx.backends.android.CardboardCamera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;
import com.tormetia.loadout.sniper.model.PartObject;

import java.util.ArrayList;
import java.util.Random;

public class SniperLoadoutCardBoard extends CardBoardAndroidApplication
        implements CardBoardApplicationListener {
    /**
     * Body model file, always loaded and drawn after the part models.
     */
    private static final String MODEL_NAME = "base_body.g3db";
    private Model model;
    private ModelInstance modelInstance;

    private ModelInstance[] modelPartInstance;
    private Model[] modelPart;


    /**
     * Scales the unit-sphere point from randomVector; with radius 0.75 the camera lands 0.75 * 80
     * = 60 units from the origin.
     */
    public final static float MULTIPLIER = 80f;
    private static final float CAMERA_Z = 0.01f;
    /**
     * Near and far planes used both on the camera and when asking each eye for its projection.
     */
    private static final float Z_NEAR = 10f;
    private static final float Z_FAR = 1000f;

    ArrayList<PartObject> partObjectArrayList;
    int size;
    /**
     * Model file names queued in create, kept so doneLoading fetches each model back under the
     * same key.
     */
    private String loadedPart[];

    private CardboardCamera cam;
    private Environment environment;
    private ModelBatch modelBatch;

    AssetManager assets;
    /**
     * True from create until doneLoading, so the finished models are collected exactly once.
     */
    boolean loading;

    /**
     * Holds the part instances first and the body last; empty until loading finishes, so early
     * frames draw only the cleared background.
     */
    public Array<ModelInstance> instances = new Array<ModelInstance>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partObjectArrayList = ModelManager.getInstance().getListPartObject();
        // All arrays are sized to the checked-part count, so index i in each one refers to part i
        // of the list. With no catalogue in this process, only the body is shown.
        size = partObjectArrayList == null ? 0 : partObjectArrayList.size();
        loadedPart = new String[size];
        modelPartInstance = new ModelInstance[size];
        modelPart = new Model[size];

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(this, config);
    }

    @Override
    public void create() {

        cam = new CardboardCamera();
        // Starting view from above and in front of the origin; changeView replaces it on the first
        // trigger or volume-key press.
        cam.position.set(0, 100, 60f);
        cam.lookAt(0, 0, 0);
        cam.near = Z_NEAR;
        cam.far = Z_FAR;

        environment = new Environment();
        // Dim grey ambient light plus one white-grey directional light pointing down and slightly
        // back, so surfaces facing away are not black.
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f));

        modelBatch = new ModelBatch();

        assets = new AssetManager();
        // Reads each part's currently selected item at launch, so changes to selections made later
        // do not affect this screen.
        for (int i = 0; i < size; i++) {
            loadedPart[i] =  partObjectArrayList.get(i).getSelectedItem().getItemModelName();
            assets.load(loadedPart[i], Model.class);
        }
        assets.load(MODEL_NAME, Model.class);
        loading = true;
    }

    /**
     * Runs on the GL thread once the AssetManager reports everything loaded. Each fetched model is
     * wrapped in a new instance and stored at the same index as its part, and clearing the flag
     * stops later frames from calling this again.
     */
    private void doneLoading() {
        for (int i = 0; i < size; i++) {
            modelPart[i] = assets.get(loadedPart[i], Model.class);
            modelPartInstance[i] = new ModelInstance(modelPart[i]);
            instances.add(modelPartInstance[i]);
        }

        model = assets.get(MODEL_NAME, Model.class);
        modelInstance = new ModelInstance(model);
        instances.add(modelInstance);

        loading = false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Disposing the AssetManager releases the models it loaded; the instances are cleared
        // first because they only refer to those models.
        modelBatch.dispose();
        instances.clear();
        assets.dispose();
    }

    @Override
    public void onNewFrame(HeadTransform headTransform) {

    }

    @Override
    public void onDrawEye(Eye eye) {
        // Called once per eye, so loading advances on every eye draw and the models appear on the
        // frame after the last one finishes.
        if (loading && assets.update()) // Returns true when all assets are loaded
            doneLoading();

        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Each eye supplies its own view offset and projection, which is what makes the two halves
        // of the screen a stereo pair; update recomputes the combined matrices before drawing.
        cam.setEyeViewAdjustMatrix(new Matrix4(eye.getEyeView()));
        float[] perspective = eye.getPerspective(Z_NEAR, Z_FAR);
        cam.setEyeProjection(new Matrix4(perspective));
        cam.update();

        modelBatch.begin(cam);
        modelBatch.render(instances, environment);
        modelBatch.end();
    }

    @Override
    public void onFinishFrame(Viewport viewport) {

    }

    @Override
    public void onRendererShutdown() {

    }

    @Override
    public void onCardboardTrigger() {
        changeView();
    }

    /**
     * Moves the camera and re-aims it at the origin; it runs on the GL thread, either from the
     * trigger callback or posted by the key handler.
     */
    void changeView() {
        cam.position.set(randomVector(0.75f, -3.14f, 3.14f));
        cam.lookAt(0, 0, 0);
        cam.update();
    }

    /**
     * Picks two random angles s and t in [min, max) and converts them with spherical coordinates,
     * so the result always lies radius * MULTIPLIER from the origin. For s = 0 and t = pi/2 it
     * gives x = 0.75 * 1 * 1 * 80 = 60, y = 0, z near 0.
     */
    Vector3 randomVector(float radius,float min,float max){
        Random rand = new Random();
        float s = min + (max - min) * rand.nextFloat();
        float t = min + (max - min) * rand.nextFloat();
        float x = (float) (radius * Math.cos(s) * Math.sin(t))*MULTIPLIER;
        float y = (float) (radius * Math.sin(s) * Math.sin(t))*MULTIPLIER;
        float z = (float) (radius * Math.cos(t))*MULTIPLIER;
        return new Vector3(x,y,z);
    }


    /**
     * postRunnable hands the camera change to the render thread instead of changing the camera
     * from the UI thread that delivers key events.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        // Volume keys are consumed on both down and up so the system volume never changes. The
        // view moves only on down, which means once per press, on the GL thread's next frame.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    postRunnable(this::changeView);
                }
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    postRunnable(this::changeView);
                }
                handled = true;
                break;
            default:
                handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }
}
