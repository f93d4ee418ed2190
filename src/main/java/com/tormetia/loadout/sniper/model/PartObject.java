/*
 * Mutable part state shared by the start screen and the viewers: the item list is fixed at
 * construction, while the selected index and the checked flag are changed by the screen's widgets.
 */
package com.tormetia.loadout.sniper.model;

import java.util.ArrayList;

/**
 * One body part with its items, the index of the selected item and whether the part is shown. A
 * part starts checked.
 */
public class PartObject {
    private final String name;
    private final ArrayList<ItemObject> listItemObject;
    /**
     * Starts at 0, the first item; nothing checks the range, so an index outside the list throws
     * on getSelectedItem.
     */
    private int selectedItem;
    private boolean checked = true;

    public PartObject(String name, ArrayList<ItemObject> listItemObject) {
        this.name = name;
        this.listItemObject = listItemObject;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemObject> getListItemObject() {
        return listItemObject;
    }

    public int getItemObjectSize() {
        return listItemObject.size();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSelectedIndex() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ItemObject getSelectedItem() {
        return listItemObject.get(selectedItem);
    }
}
