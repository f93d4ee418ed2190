/*
 * Builds the start screen from the shared catalogue, then hands off to the viewers. For each part
 * it appends a check box and then a spinner of that part's item names to the parts layout, so
 * every part fills two consecutive children in catalogue order. The widgets write straight into
 * the PartObject returned by ModelManager, so the catalogue itself holds the choices and this
 * activity stores nothing. The two buttons only start the viewer activities.
 */
package com.tormetia.loadout.sniper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tormetia.loadout.sniper.model.ItemObject;
import com.tormetia.loadout.sniper.model.PartObject;

import java.util.ArrayList;

/**
 * Start screen: a check box and an item spinner for each part of the catalogue, and the buttons
 * that open the 3D and the Cardboard viewers.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout parts = findViewById(R.id.parts);
        // The context form returns the whole catalogue, unchecked parts included; the tests show
        // later calls returning the same list, so edits made here persist.
        for (final PartObject partObject : ModelManager.getInstance().getListPartObject(this)) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(partObject.getName());
            checkBox.setChecked(partObject.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    partObject.setChecked(isChecked);
                }
            });

            // Names are added in list order, so a spinner position equals an index into
            // getListItemObject().
            ArrayList<String> itemNames = new ArrayList<>();
            for (ItemObject itemObject : partObject.getListItemObject()) {
                itemNames.add(itemObject.getName());
            }
            Spinner spinner = new Spinner(this);
            spinner.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_dropdown_item, itemNames));
            // Restores the stored choice, so the screen reopens on it.
            spinner.setSelection(partObject.getSelectedIndex());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    partObject.setSelectedItem(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Box before spinner: the tests read even children as boxes and odd ones as spinners.
            parts.addView(checkBox);
            parts.addView(spinner);
        }

        findViewById(R.id.button_3d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SniperLoadoutActivity.class));
            }
        });
        findViewById(R.id.button_cardboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SniperLoadoutCardBoard.class));
            }
        });
    }
}
