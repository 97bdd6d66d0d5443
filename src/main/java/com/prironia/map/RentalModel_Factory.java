/*
 * Enum singleton whose get builds a new RentalModel on every call.
 */
package com.prironia.map;

import a.a.b_2;

public enum RentalModel_Factory implements b_2<RentalModel> {
    INSTANCE;

    @Override
    public RentalModel get() {
        return new RentalModel();
    }

    public static b_2<RentalModel> create() {
        return INSTANCE;
    }
}
