/*
 * Starts the 3D viewer under Robolectric, runs its game frame by frame until the progress bar
 * hides, and checks which models are drawn, that one frame makes one draw call per instance, and
 * that destroying the screen leaves no instances or loaded assets.
 */
package com.tormetia.loadout.sniper;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tormetia.loadout.sniper.model.PartObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SniperLoadoutActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetCatalogue();
    }

    /** Starts the screen, drives its game until the spinner hides, destroys the screen and returns the models drawn. */
    private List<String> drawnModels() throws Exception {
        ActivityController<SniperLoadoutActivity> controller = Robolectric.buildActivity(SniperLoadoutActivity.class).setup();
        SniperLoadoutActivity activity = controller.get();
        final View progressBar = activity.findViewById(R.id.progressBar_center);
        // The bar shows as soon as the screen is set up, before the game has run a frame.
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        SniperLoadoutGame game = (SniperLoadoutGame) TestSupport.createAndRenderUntil(
                () -> progressBar.getVisibility() == View.GONE);
        // Zeroed so only the next frame's glDrawElements calls are counted.
        TestSupport.draws = 0;
        game.render();
        assertEquals(game.instances.size, TestSupport.draws);
        List<String> names = TestSupport.modelNames(game.instances);
        controller.destroy();
        assertEquals(0, game.instances.size);
        assertEquals(0, game.assets.getLoadedAssets());
        return names;
    }

    @Test
    public void drawsTheBodyAndEachCheckedPartsSelectedModel() throws Exception {
        ArrayList<PartObject> parts = ModelManager.getInstance().getListPartObject(RuntimeEnvironment.getApplication());
        parts.get(2).setChecked(false);
        // Back's item at index 3 is selected, and its file is spelled out in the expected set,
        // tying that index to that file.
        parts.get(4).setSelectedItem(3);

        // Compared as sets because the drawn order follows the asset manager, not the parts.
        assertEquals(new HashSet<>(Arrays.asList("base_body.g3db",
                parts.get(0).getSelectedItem().getItemModelName(),
                parts.get(1).getSelectedItem().getItemModelName(),
                parts.get(3).getSelectedItem().getItemModelName(),
                "back_sharpshooterscloak.g3db")), new HashSet<>(drawnModels()));
    }

    @Test
    public void drawsTheBodyAloneWithoutCheckedPartsOrCatalogue() throws Exception {
        // First run: the catalogue was reset and never built, so only the body is drawn.
        assertEquals(Arrays.asList("base_body.g3db"), drawnModels());

        // Second run: the catalogue exists but every part is unchecked, with the same result.
        for (PartObject part : ModelManager.getInstance().getListPartObject(RuntimeEnvironment.getApplication())) {
            part.setChecked(false);
        }
        assertEquals(Arrays.asList("base_body.g3db"), drawnModels());
    }
}
