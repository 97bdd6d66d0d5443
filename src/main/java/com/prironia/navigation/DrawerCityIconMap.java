/*
 * Maps integer keys to int icon resource ids in a static SparseIntArray that is filled once, when
 * the class loads.
 */
package com.prironia.navigation;

import android.util.SparseIntArray;

public final class DrawerCityIconMap {

    /**
     * Public and mutable; get(key) returns 0 for keys never put here, such as 6 or 10, while
     * get(key, fallback) returns the caller's fallback instead.
     */
    public static final SparseIntArray CITY_ICONS = new SparseIntArray();

    static {
        CITY_ICONS.put(2, 2130837779);
        CITY_ICONS.put(3, 2130837780);
        CITY_ICONS.put(4, 2130837781);
        CITY_ICONS.put(5, 2130837782);
        CITY_ICONS.put(7, 2130837783);
        CITY_ICONS.put(8, 2130837784);
        CITY_ICONS.put(9, 2130837785);
        CITY_ICONS.put(11, 2130837787);
        CITY_ICONS.put(12, 2130837788);
        CITY_ICONS.put(13, 2130837789);
        CITY_ICONS.put(15, 2130837790);
        CITY_ICONS.put(18, 2130837791);
        CITY_ICONS.put(19, 2130837792);
        CITY_ICONS.put(20, 2130837793);
        CITY_ICONS.put(21, 2130837794);
        CITY_ICONS.put(24, 2130837795);
        CITY_ICONS.put(25, 2130837796);
        CITY_ICONS.put(26, 2130837797);
        CITY_ICONS.put(29, 2130837798);
        CITY_ICONS.put(30, 2130837799);
        CITY_ICONS.put(31, 2130837800);
        CITY_ICONS.put(33, 2130837801);
        CITY_ICONS.put(34, 2130837802);
        CITY_ICONS.put(36, 2130837803);
        CITY_ICONS.put(37, 2130837804);
        CITY_ICONS.put(39, 2130837805);
        CITY_ICONS.put(44, 2130837806);

        // 1001 sits far outside the 2..44 run, but SparseIntArray keeps its keys sorted in compact
        // binary-searched arrays, so the gap costs no extra storage.
        CITY_ICONS.put(1001, 2130837786);
    }
}
