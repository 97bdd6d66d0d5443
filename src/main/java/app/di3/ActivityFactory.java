/*
 * Wraps ActivityModule.provideActivity as a Dagger Factory. get() delegates to the static method,
 * which other code can also call directly without a factory instance.
 */
package app.di3;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ActivityModule.provideActivity as an Activity binding. Other activity-scoped factories here
 * depend on this binding.
 */
public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityFactory create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    public static Activity provideActivity(ActivityModule instance) {
        // checkNotNull throws NullPointerException when the module returns null, so get() never
        // yields null.
        return Preconditions.checkNotNull(instance.provideActivity());
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }
}
