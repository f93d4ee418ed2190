// Stand-in for the libGDX Cardboard extension's activity (no registry serves it, and Cardboard is
// a device SDK): it runs the listener through libGDX and draws each frame once for each eye, the
// left eye in the left half of the screen and the right eye in the right half. A tap on the
// screen stands for the viewer's trigger.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

public class CardBoardAndroidApplication extends AndroidApplication {

    public void initialize(final CardBoardApplicationListener listener,
                           AndroidApplicationConfiguration config) {
        initialize(new ApplicationListener() {
            @Override
            public void create() {
                Gdx.input.setInputProcessor(new InputAdapter() {
                    @Override
                    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                        listener.onCardboardTrigger();
                        return true;
                    }
                });
                listener.create();
            }

            @Override
            public void resize(int width, int height) {
                listener.resize(width, height);
            }

            @Override
            public void render() {
                listener.render();
                // The HeadTransform passed each frame holds no pose, so the head never turns,
                // unlike the Cardboard SDK, which passes the tracked head pose.
                listener.onNewFrame(new HeadTransform());
                int width = Gdx.graphics.getWidth() / 2;
                int height = Gdx.graphics.getHeight();
                Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
                for (int type = Eye.LEFT; type <= Eye.RIGHT; type++) {
                    int x = type == Eye.LEFT ? 0 : width;
                    Gdx.gl.glViewport(x, 0, width, height);
                    Gdx.gl.glScissor(x, 0, width, height);
                    listener.onDrawEye(new Eye(type, (float) width / height));
                }
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
                listener.onFinishFrame(new Viewport());
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.onRendererShutdown();
                listener.dispose();
            }
        }, config);
    }
}
