/*
 * Joins two string resources into one label, name first and style in parentheses, resolved in the
 * context's current locale.
 */
package com.tormetia.loadout.sniper.util;

import android.content.Context;

public class Utility {
    /**
     * The item's name followed by its style's name, e.g. "Hat of The Howling Wolf (Dark)".
     */
    public static String getCosmeticWithStyle(Context context, int itemNameId, int styleNameId) {
        return context.getString(itemNameId) + " (" + context.getString(styleNameId) + ")";
    }
}
