/*
 * Runs the Cardboard viewer under Robolectric and checks the models it loads, that each frame
 * draws them once per eye, and that volume keys move the camera only on a later GL frame. The
 * camera keeps its distance from the origin when moved, a key-up leaves it still, and after back
 * is pressed frames no longer move it.
 */
package com.tormetia.loadout.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.CardboardCamera;
import com.badlogic.gdx.math.Vector3;
import com.tormetia.loadout.sniper.model.PartObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SniperLoadoutCardBoardTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetCatalogue();
    }

    @Test
    public void drawsTheLoadoutForEachEyeAndVolumeKeysMoveTheView() throws Exception {
        ArrayList<PartObject> parts = ModelManager.getInstance().getListPartObject(RuntimeEnvironment.getApplication());
        // Weapon is unchecked before the expected set is read from the filtered list, so its model
        // must be absent.
        parts.get(0).setChecked(false);
        HashSet<String> expected = new HashSet<>();
        expected.add("base_body.g3db");
        for (PartObject part : ModelManager.getInstance().getListPartObject()) {
            expected.add(part.getSelectedItem().getItemModelName());
        }

        final SniperLoadoutCardBoard activity = Robolectric.setupActivity(SniperLoadoutCardBoard.class);
        // A volume key pressed before the scene exists moves the view once the GL thread runs.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        TestSupport.createAndRenderUntil(() -> !activity.loading);
        assertEquals(expected, new HashSet<>(TestSupport.modelNames(activity.instances)));
        TestSupport.draws = 0;
        activity.getApplicationListener().render();
        // Two eyes, one draw per model each: the body plus four checked parts, five models, give
        // 10 calls when every file is distinct.
        assertEquals(2 * expected.size(), TestSupport.draws);

        // The camera field is private, so reflection reads it; position is the camera's own
        // vector, so later checks see it change.
        Field camField = SniperLoadoutCardBoard.class.getDeclaredField("cam");
        camField.setAccessible(true);
        Vector3 position = ((CardboardCamera) camField.get(activity)).position;
        // Already 60 from the origin after the early key press was applied.
        assertEquals(60f, position.len(), 0.01f);
        Vector3 start = position.cpy();
        // The UI thread leaves the camera alone; the next frame moves it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(start, position);
        TestSupport.renderFrame();
        assertNotEquals(start, position);
        // Moved, yet still 60 from the origin, so the move turns the camera around it.
        assertEquals(60f, position.len(), 0.01f);
        Vector3 moved = position.cpy();
        // A key-up is still consumed, but the next frame leaves the camera where it was.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
        TestSupport.renderFrame();
        assertEquals(moved, position);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        TestSupport.renderFrame();
        assertEquals(moved, position);
    }

    @Test
    public void showsTheBodyAloneWhenTheCatalogueWasNeverBuilt() throws Exception {
        final SniperLoadoutCardBoard activity = Robolectric.setupActivity(SniperLoadoutCardBoard.class);
        TestSupport.createAndRenderUntil(() -> !activity.loading);
        assertEquals(Collections.singletonList("base_body.g3db"), TestSupport.modelNames(activity.instances));
    }
}
