/*
 * Builds a new AutoSyveFenPresenter on every get call, asking the provider for the model each
 * time.
 */
package com.prironia.trip;

import b.a.b_2;

import d.a.a_2;

public final class AutoSyveFenPresenter_Factory implements b_2<AutoSyveFenPresenter> {
    private final a_2<AutoSyveFenModel> syveFenModelProvider;

    public AutoSyveFenPresenter_Factory(a_2<AutoSyveFenModel> syveFenModelProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // at the first get.
        assert syveFenModelProvider != null;
        this.syveFenModelProvider = syveFenModelProvider;
    }

    @Override
    public AutoSyveFenPresenter get() {

        return new AutoSyveFenPresenter(
                syveFenModelProvider.get()
        );
    }

    public static b_2<AutoSyveFenPresenter> create(a_2<AutoSyveFenModel> syveFenModelProvider) {
        return new AutoSyveFenPresenter_Factory(syveFenModelProvider);
    }
}
