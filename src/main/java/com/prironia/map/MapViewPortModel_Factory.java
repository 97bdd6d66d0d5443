/*
 * Enum singleton factory; each get() call returns a fresh MapViewPortModel instance.
 */
package com.prironia.map;

import a.a.b_2;

public enum MapViewPortModel_Factory implements b_2<MapViewPortModel> {
    INSTANCE;

    @Override
    public MapViewPortModel get() {
        return new MapViewPortModel();
    }

    public static b_2<MapViewPortModel> create() {
        return INSTANCE;
    }
}
