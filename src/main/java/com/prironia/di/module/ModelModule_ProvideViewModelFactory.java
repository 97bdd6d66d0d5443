/*
 * Produces a ViewModel on every get() by fetching a Context from contextProvider, passing it to
 * module.provideViewModel and returning what e_2.a gives back for that result and a null-return
 * message; nothing is cached between calls.
 */
package com.prironia.di.module;

import android.content.Context;

import b.a.b_2;
import b.a.e_2;

import com.prironia.viewmodel.ViewModel;

import d.a.a_2;

public final class ModelModule_ProvideViewModelFactory implements b_2<ViewModel> {
    private final ModelModule module;
    private final a_2<Context> contextProvider;

    /**
     * The asserts run only when JVM assertions are enabled; otherwise a null argument is stored
     * and fails later inside get().
     */
    public ModelModule_ProvideViewModelFactory(ModelModule module, a_2<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViewModel get() {
        return e_2.a(module.provideViewModel(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ViewModel> create(ModelModule module, a_2<Context> contextProvider) {
        return new ModelModule_ProvideViewModelFactory(module, contextProvider);
    }
}
