/*
 * Checks the catalogue ModelManager builds and its filtered view. Each test makes its own manager
 * instead of using getInstance, so the shared singleton is neither read nor reset.
 */
package com.tormetia.loadout.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tormetia.loadout.sniper.model.ItemObject;
import com.tormetia.loadout.sniper.model.PartObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void catalogueHoldsFivePartsEachOnOneOfItsOwnItems() {
        ModelManager manager = new ModelManager();
        ArrayList<PartObject> parts = manager.getListPartObject(context);

        List<String> names = new ArrayList<>();
        for (PartObject part : parts) {
            names.add(part.getName());
            // contains compares by identity since ItemObject has no equals, so the selection must
            // be one of the part's own items.
            assertTrue(part.getListItemObject().contains(part.getSelectedItem()));
        }
        assertEquals(Arrays.asList("Weapon", "Head", "Arms", "Shoulder", "Back"), names);
        assertEquals("Base Weapon", parts.get(0).getListItemObject().get(0).getName());
        ItemObject dark = parts.get(1).getListItemObject().get(2);
        assertEquals("Hat of The Howling Wolf (Dark)", dark.getName());
        assertEquals("head_hatofthehowling_dark.g3db", dark.getItemModelName());
        // A second call returns the same list, so the catalogue is built once and edits to its
        // parts persist.
        assertSame(parts, manager.getListPartObject(context));
    }

    @Test
    public void filterKeepsCheckedPartsInCatalogueOrder() {
        ModelManager manager = new ModelManager();
        // Before any context call builds the catalogue, the filtered form gives null, not an empty
        // list.
        assertNull(manager.getListPartObject());

        ArrayList<PartObject> parts = manager.getListPartObject(context);
        parts.get(1).setChecked(false);
        parts.get(3).setChecked(false);
        // Dropping Head and Shoulder leaves Weapon, Arms and Back, still in catalogue order.
        assertEquals(Arrays.asList(parts.get(0), parts.get(2), parts.get(4)), manager.getListPartObject());

        for (PartObject part : parts) {
            part.setChecked(false);
        }
        assertTrue(manager.getListPartObject().isEmpty());
    }
}
