/*
 * Shared test helpers: clearing the ModelManager singleton, and running the libGDX render loop by
 * hand on a proxy GL that answers every call with a harmless value and counts draw calls. Tests
 * zero draws themselves before the frame they measure.
 */
package com.tormetia.loadout.sniper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** A fresh catalogue for each test, and a GL that compiles every shader and counts draws. */
final class TestSupport {
    static int draws;

    static void resetCatalogue() throws Exception {
        // Clears the private static INSTANCE by reflection, dropping the catalogue with its
        // checked and selected state.
        Field instance = ModelManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Creates the running libGDX listener on a stand-in GL and runs frames until done says so. */
    static ApplicationListener createAndRenderUntil(java.util.function.BooleanSupplier done) throws Exception {
        // Gdx.gl and Gdx.gl20 both point at the proxy; it also implements GL10 so it can be passed
        // to onSurfaceChanged.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[]{GL20.class, GL10.class}, (proxy, method, args) -> {
                    if (method.getName().equals("glDrawElements")) draws++;
                    for (Object arg : args == null ? new Object[0] : args) {
                        // Writes 1 at the buffer's position without moving it, so status queries
                        // such as compile and link checks read success.
                        if (arg instanceof IntBuffer) ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                    }
                    Class<?> type = method.getReturnType();
                    // Handles and counts come back as 1, flags as true, strings empty; void calls
                    // ignore the null.
                    return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : null;
                });
        ((AndroidGraphics) Gdx.graphics).onSurfaceChanged((GL10) Gdx.gl, 800, 480);
        // Polls for at most 20 s, sleeping 5 ms between frames so background asset loading can
        // progress.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("loading never finished");
            renderFrame();
        }
        return Gdx.app.getApplicationListener();
    }

    /** One frame of the GL thread: the posted runnables, the input events, then render. */
    static void renderFrame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(null);
    }

    /** The node ids, which are the model file names without ".g3db". */
    static List<String> modelNames(Array<ModelInstance> instances) {
        List<String> names = new ArrayList<>();
        for (ModelInstance instance : instances) names.add(instance.nodes.first().id + ".g3db");
        return names;
    }
}
