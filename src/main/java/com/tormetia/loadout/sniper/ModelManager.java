/*
 * Builds and caches one catalogue of five wearable slots (weapon, head, arms, shoulder, back),
 * each holding a list of items made from a localized display name, a model file name and an
 * integer, and picks a random starting item for each slot. A single shared instance holds the
 * catalogue, so every screen sees the same part objects and the same selections. The Context
 * overload must run first: it is the only place the catalogue is built. Until then the no-argument
 * overload returns null; afterwards it returns only the parts whose checked flag is set.
 */
package com.tormetia.loadout.sniper;

import android.content.Context;
import android.util.Log;

import com.tormetia.loadout.sniper.model.ItemObject;
import com.tormetia.loadout.sniper.model.PartObject;
import com.tormetia.loadout.sniper.util.Utility;

import java.util.ArrayList;
import java.util.Random;

public class ModelManager {
    /**
     * Log tag taken from the class name, used by the no-argument getter.
     */
    private static final String TAG = ModelManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; every later call returns this same object, so the cached
     * catalogue lives as long as the process.
     */
    private static ModelManager INSTANCE;

    public static ModelManager getInstance(){
        if (INSTANCE==null){
            INSTANCE = new ModelManager();
        }
        return INSTANCE;
    }

    /**
     * Null until the first getListPartObject(Context) call, then the shared catalogue read by both
     * getters. Slot order is weapon, head, arms, shoulder, back, and other code indexes parts in
     * this order.
     */
    private ArrayList<PartObject> listPartObject;

    /**
     * Builds the catalogue only on the first call; later calls ignore their Context and return the
     * same mutable list. All display strings are resolved once, with the first caller's Context.
     */
    public ArrayList<PartObject> getListPartObject(Context context) {
        if (listPartObject == null){

            // Index 0 is a generic entry whose name is the base-rarity string, a space and the
            // slot name, with -1 as its integer. The arms, shoulder and back lists start the same
            // way.
            ArrayList<ItemObject> weaponArray = new ArrayList<>();
            weaponArray.add(new ItemObject(context.getString(R.string.rarity_base)+" "+context.getString(R.string.DOTA_WearableType_Weapon), "base_wep.g3db",-1));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Instagib_OSP), "wep_instagibosp.g3db",3));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Killstealer), "wep_killstealer.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Grampa_Sharpies_Shin_Shooter), "wep_grampasharpie.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_ThudGun_of_the_Keen_Machine), "wep_thudgunofthekeenmachine.g3db",0));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Rifle_of_the_Great_Safari), "wep_rifleofthegreatsafari.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Karabin_of_the_Wild_West), "wep_karabinofthewildwest.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_The_FeederEater), "wep_thefeedereater.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Wolfhound_Rifle), "wep_wolfhoundrifle.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Muh_Keen_Gun), "wep_muhkeengun.g3db",6));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hare_Hunt_Rifle), "wep_harehuntrifle.g3db",1));
            // Each pair of entries for one cosmetic differs only in its second string resource and
            // its model file, giving two selectable variants of the same item.
            weaponArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Rifle_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style0), "wep_rifleofthehowling_bright.g3db",1));
            weaponArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Rifle_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style1), "wep_rifleofthehowling_dark.g3db",1));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Dragons_Breath), "wep_dragonsbreath.g3db",2));
            weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gunslingers_Rifle), "wep_gunslingerrifle.g3db",0));

            // Unlike the other slots, head has no generic entry at index 0, so its random starting
            // pick is always a named item.
            ArrayList<ItemObject> headArray = new ArrayList<>();
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_HobblyBob), "head_hobblybob.g3db",2));
            headArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Hat_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style0), "head_hatofthehowling_bright.g3db",2));
            headArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Hat_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style1), "head_hatofthehowling_dark.g3db",2));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cyclopean_Helm_of_the_Keen_Machine), "head_cyclopeanhelmofthekeenmachine.g3db",2));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sharpshooters_Stache), "head_sharpshootersstache.g3db",2));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hunters_Helm), "head_huntershelm.g3db",1));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gunslingers_Hat), "head_gunslingerhat.g3db",0));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hat_of_the_Wild_West), "head_hatofthewildwest.g3db",0));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Spottin_Goggles), "head_spottingoggles.g3db",2));
            headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hare_Hunt_Hat), "head_harehunthat.g3db",2));


            ArrayList<ItemObject> armsArray = new ArrayList<>();
            armsArray.add(new ItemObject(context.getString(R.string.rarity_base)+" "+context.getString(R.string.DOTA_WearableType_Arms), "base_arms.g3db",-1));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gunslingers_Bracers), "arms_gunslingerbracers.g3db",0));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Bracers_of_the_Seasoned_Hunter), "arms_bracersoftheseasoned.g3db",1));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sharpshooters_Bullet_Bracers), "arms_sharpshootersbulletbracers.g3db",0));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Lucky_Bullet_of_the_Keen_Machine), "arms_luckybulletofthekeenmachine.g3db",0));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gloves_of_the_Wild_West), "arms_glovesofthewildwest.g3db",0));
            armsArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style0), "arms_bracersofthehowling_bright.g3db",0));
            armsArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style1), "arms_bracersofthehowling_dark.g3db",0));
            armsArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hare_Hunt_Sleeves), "arms_harehuntsleeves.g3db",0));

            ArrayList<ItemObject> shoulderArray = new ArrayList<>();
            shoulderArray.add(new ItemObject(context.getString(R.string.rarity_base)+" "+context.getString(R.string.DOTA_WearableType_Shoulder), "base_shou.g3db",-1));
            shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Shoulders_of_the_Wild_West), "shou_shouldersofthewildwest.g3db",1));
            shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sharpeyes_Mementos), "shou_sharpeyesmementos.g3db",1));
            shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hare_Hunt_Shoulders), "shou_harehuntshoulders.g3db",0));
            shoulderArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Spaulders_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style0), "shou_spauldersofthehowling_bright.g3db",0));
            shoulderArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Spaulders_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style1), "shou_spauldersofthehowling_dark.g3db",0));
            shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Heavy_Plates_of_the_Keen_Machine), "shou_heavyplatesofthekeenmachine.g3db",0));
            shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sharpshooters_Pauldrons), "shou_sharpshooterspauldron.g3db",0));

            ArrayList<ItemObject> backArray = new ArrayList<>();
            backArray.add(new ItemObject(context.getString(R.string.rarity_base)+" "+context.getString(R.string.DOTA_WearableType_Back), "base_back.g3db",-1));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gramma_Sharpies_Smokin_Rug), "back_grammasharpie.g3db",2));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hobbly_Cape), "back_hobblycape.g3db",1));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sharpshooters_Cloak), "back_sharpshooterscloak.g3db",1));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gunslingers_Cape), "back_gunslingercape.g3db",0));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cape_of_the_Great_Safari), "back_capeofthegreatsafari.g3db",1));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Hare_Hunt_Cape), "back_harehuntcape.g3db",1));
            backArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Pelt_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style0), "back_peltofthehowling_bright.g3db",1));
            backArray.add(new ItemObject(Utility.getCosmeticWithStyle(context,R.string.DOTA_Item_Pelt_of_The_Howling_Wolf,R.string.DOTA_Item_Bracers_of_The_Howling_Wolf_Style1), "back_peltofthehowling_dark.g3db",1));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cape_of_the_Wild_West), "back_capeofthewildwest.g3db",0));
            backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Heavy_Cloak_of_the_Keen_Machine), "back_heavycloakofthekeenmachine.g3db",0));



            // Each part pairs a localized slot name with its item list; the item lists are handed
            // over as built and not filled further.
            PartObject weapon = new PartObject(context.getString(R.string.DOTA_WearableType_Weapon), weaponArray);
            PartObject head = new PartObject(context.getString(R.string.DOTA_WearableType_Head), headArray);
            PartObject arms = new PartObject(context.getString(R.string.DOTA_WearableType_Arms), armsArray);
            PartObject shoulder = new PartObject(context.getString(R.string.DOTA_WearableType_Shoulder), shoulderArray);
            PartObject back = new PartObject(context.getString(R.string.DOTA_WearableType_Back), backArray);


            // pick a random starting item for every part
            Random random = new Random();
            // nextInt(n) returns 0 to n-1, so the starting index is always valid for a non-empty
            // list. Weapon has 15 items, so the pick is 0 to 14 and the generic entry at index 0
            // comes up one time in 15. Head has 10, arms 9, shoulder 8, back 11.
            weapon.setSelectedItem(random.nextInt(weapon.getItemObjectSize()));
            head.setSelectedItem(random.nextInt(head.getItemObjectSize()));
            arms.setSelectedItem(random.nextInt(arms.getItemObjectSize()));
            shoulder.setSelectedItem(random.nextInt(shoulder.getItemObjectSize()));
            back.setSelectedItem(random.nextInt(back.getItemObjectSize()));

            // The insertion order here fixes the part order that callers see and index by.
            ArrayList<PartObject> partObjectArrayList = new ArrayList<>();
            partObjectArrayList.add(weapon);
            partObjectArrayList.add(head);
            partObjectArrayList.add(arms);
            partObjectArrayList.add(shoulder);
            partObjectArrayList.add(back);

            // The field is set only after every list and selection is complete, so a non-null
            // cache is always fully built.
            listPartObject = partObjectArrayList;
        }
        return listPartObject;
    }

    /**
     * Returns a new list holding only the checked parts, in catalogue order. It returns null when
     * the catalogue has not been built yet, and an empty list when nothing is checked. The part
     * objects themselves are shared with the cache, not copied.
     */
    public ArrayList<PartObject> getListPartObject() {

        ArrayList<PartObject> list = null;
        if (listPartObject!=null){
            list = new ArrayList<>();
            int lenListPartObject = listPartObject.size();
            for (int i = 0;i<lenListPartObject;i++){
                PartObject partObject = listPartObject.get(i);
                // Writes every part name to the log, checked or not, each time this runs.
                Log.e(TAG, partObject.getName());
                if (partObject.isChecked()){
                    list.add(partObject);
                }
            }
        }
        return list;
    }
}
