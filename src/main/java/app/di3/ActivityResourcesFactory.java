/*
 * Dagger Factory over ActivityModule for BaseActivity. get() forwards to the static
 * provideActivityResources, which calls the module on every request and keeps nothing itself.
 */
package app.di3;

import android_base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the BaseActivity held by ActivityModule.provideBaseActivity. It has no other dependency.
 */
public final class ActivityResourcesFactory implements Factory<BaseActivity> {
    private final ActivityModule module;

    public ActivityResourcesFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityResourcesFactory create(ActivityModule module) {
        return new ActivityResourcesFactory(module);
    }

    public static BaseActivity provideActivityResources(ActivityModule instance) {
        // A null BaseActivity from the module fails here with NullPointerException rather than
        // reaching the injection site.
        return Preconditions.checkNotNull(instance.provideBaseActivity());
    }

    @Override
    public BaseActivity get() {
        return provideActivityResources(module);
    }
}
