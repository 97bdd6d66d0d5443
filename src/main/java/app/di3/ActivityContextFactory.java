/*
 * Adapts ActivityModule into a Dagger Factory for Context: get() calls the static
 * provideActivityContext, which asks the module on every call and rejects a null result.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity-level Context from ActivityModule.provideContext. It is separate from the
 * application Context in ContextFactory.
 */
public final class ActivityContextFactory implements Factory<Context> {
    private final ActivityModule module;

    public ActivityContextFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityContextFactory create(ActivityModule module) {
        return new ActivityContextFactory(module);
    }

    public static Context provideActivityContext(ActivityModule instance) {
        // A null from provideContext makes checkNotNull throw NullPointerException, so null is
        // never injected.
        return Preconditions.checkNotNull(instance.provideContext());
    }

    @Override
    public Context get() {
        return provideActivityContext(module);
    }
}
