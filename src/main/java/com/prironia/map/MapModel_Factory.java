/*
 * Enum singleton whose get() builds a new MapModel on every call.
 */
package com.prironia.map;

import a.a.b_2;

public enum MapModel_Factory implements b_2<MapModel> {
    INSTANCE;

    @Override
    public MapModel get() {
        return new MapModel();
    }

    public static b_2<MapModel> create() {
        return INSTANCE;
    }
}
