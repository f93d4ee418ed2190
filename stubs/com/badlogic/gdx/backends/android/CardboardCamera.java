// Stand-in for the libGDX Cardboard extension's camera (no registry serves it): a camera whose
// view is its own look-at view moved by the eye's adjustment, seen through the eye's projection.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class CardboardCamera extends Camera {
    private final Matrix4 eyeViewAdjustMatrix = new Matrix4();
    private final Matrix4 eyeProjection = new Matrix4();
    private final Vector3 target = new Vector3();

    public void setEyeViewAdjustMatrix(Matrix4 eyeViewAdjustMatrix) {
        this.eyeViewAdjustMatrix.set(eyeViewAdjustMatrix);
    }

    public void setEyeProjection(Matrix4 eyeProjection) {
        this.eyeProjection.set(eyeProjection);
    }

    @Override
    public void update() {
        update(true);
    }

    @Override
    public void update(boolean updateFrustum) {
        view.setToLookAt(position, target.set(position).add(direction), up).mulLeft(eyeViewAdjustMatrix);
        projection.set(eyeProjection);
        combined.set(projection).mul(view);
        if (updateFrustum) {
            invProjectionView.set(combined).inv();
            frustum.update(invProjectionView);
        }
    }
}
