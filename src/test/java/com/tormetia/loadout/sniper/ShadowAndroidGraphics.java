/*
 * Answers the GL 2.0 check of AndroidGraphics with true, whatever the device reports.
 */
package com.tormetia.loadout.sniper;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: the GL 2.0 check passes, and tests run the frames themselves. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
