/*
 * Immutable item record: the name the start screen lists, the model file the viewer loads when the
 * item is selected, and a rarity value.
 */
package com.tormetia.loadout.sniper.model;

/**
 * One cosmetic item: its display name, the model asset that shows it and its rarity (-1 for a
 * base item).
 */
public class ItemObject {
    private final String name;
    private final String itemModelName;
    private final int rarity;

    public ItemObject(String name, String itemModelName, int rarity) {
        this.name = name;
        this.itemModelName = itemModelName;
        this.rarity = rarity;
    }

    public String getName() {
        return name;
    }

    public String getItemModelName() {
        return itemModelName;
    }
}
