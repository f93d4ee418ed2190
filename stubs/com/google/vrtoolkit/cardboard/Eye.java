// Stand-in for the Cardboard SDK's Eye (a device SDK that no registry serves): the view offset and
// the projection of one eye.
package com.google.vrtoolkit.cardboard;

import com.badlogic.gdx.math.Matrix4;

public class Eye {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private static final float HALF_EYE_DISTANCE = 1f;
    private static final float FIELD_OF_VIEW = 67f;

    private final int type;
    private final float aspect;

    /**
     * @param aspect width over height of the eye's half of the screen
     */
    public Eye(int type, float aspect) {
        this.type = type;
        this.aspect = aspect;
    }

    /**
     * Moves the world the other way from the eye, which sits to its own side of the head.
     */
    public float[] getEyeView() {
        float offset = type == LEFT ? HALF_EYE_DISTANCE : -HALF_EYE_DISTANCE;
        return new Matrix4().setToTranslation(offset, 0, 0).val;
    }

    public float[] getPerspective(float zNear, float zFar) {
        // Fixed field of view here; the Cardboard SDK uses the viewer's own per-eye field of view.
        return new Matrix4().setToProjection(zNear, zFar, FIELD_OF_VIEW, aspect).val;
    }
}
