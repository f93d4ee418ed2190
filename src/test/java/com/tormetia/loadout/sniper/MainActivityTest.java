/*
 * Drives the start screen under Robolectric and checks that its widgets change the shared
 * catalogue and its buttons start the two viewers. The singleton is reset first so no earlier
 * test's choices carry over.
 */
package com.tormetia.loadout.sniper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tormetia.loadout.sniper.model.PartObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetCatalogue();
    }

    @Test
    public void choicesReachTheCatalogueAndButtonsOpenTheViewers() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout parts = activity.findViewById(R.id.parts);
        List<String> names = new ArrayList<>();
        // Steps by two because each part adds a check box followed by its spinner.
        for (int i = 0; i < parts.getChildCount(); i += 2) {
            names.add(((CheckBox) parts.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Weapon", "Head", "Arms", "Shoulder", "Back"), names);

        ((CheckBox) parts.getChildAt(2)).performClick();
        // Child 5 is the Arms spinner; child 2, clicked above, is the Head box, so Head is now
        // unchecked.
        Spinner arms = (Spinner) parts.getChildAt(5);
        // Next position, wrapping at the end: 0 of 4 items gives 1, and 3 gives 0.
        int other = (arms.getSelectedItemPosition() + 1) % arms.getCount();
        arms.setSelection(other);
        // The spinner reports its new selection through the main looper, so the looper must be
        // idled before the catalogue is read.
        shadowOf(activity.getMainLooper()).idle();

        // The no-argument form keeps only checked parts: without Head four remain and Arms moves
        // to index 1.
        ArrayList<PartObject> shown = ModelManager.getInstance().getListPartObject();
        assertEquals(4, shown.size());
        assertEquals("Arms", shown.get(1).getName());
        assertEquals(arms.getItemAtPosition(other), shown.get(1).getSelectedItem().getName());

        activity.findViewById(R.id.button_3d).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SniperLoadoutActivity.class.getName(), intent.getComponent().getClassName());
        activity.findViewById(R.id.button_cardboard).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SniperLoadoutCardBoard.class.getName(), intent.getComponent().getClassName());
    }
}
