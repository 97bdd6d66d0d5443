/*
 * Enum singleton provider; each get call builds a fresh LocationCachingModel, so returned
 * instances are never shared.
 */
package com.prironia.location;

import a.a.a_2;

public enum LocationCachingModel_Factory implements a_2<LocationCachingModel> {
    INSTANCE;

    @Override
    public LocationCachingModel get() {
        return new LocationCachingModel();
    }

    public static a_2<LocationCachingModel> create() {
        return INSTANCE;
    }

}
