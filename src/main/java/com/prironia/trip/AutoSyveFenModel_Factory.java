/*
 * Stateless singleton factory whose get returns a new AutoSyveFenModel on every call.
 */
package com.prironia.trip;

import b.a.b_2;

public enum AutoSyveFenModel_Factory implements b_2<AutoSyveFenModel> {
    INSTANCE;

    @Override
    public AutoSyveFenModel get() {
        return new AutoSyveFenModel();
    }

    public static b_2<AutoSyveFenModel> create() {
        return INSTANCE;
    }
}
