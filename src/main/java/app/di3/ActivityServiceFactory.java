/*
 * Exposes an EmptyContract binding. get() calls provideActivityService with the stored module, and
 * that static method forwards to the module and null-checks its result.
 */
package app.di3;

import app.config.EmptyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EmptyContract returned by ActivityModule.provideEmptyHandler. It has no dependencies
 * besides the module.
 */
public final class ActivityServiceFactory implements Factory<EmptyContract> {
    private final ActivityModule module;

    public ActivityServiceFactory(ActivityModule module) {
        this.module = module;
    }

    public static EmptyContract provideActivityService(ActivityModule instance) {
        // If provideEmptyHandler returns null, this throws NullPointerException, so callers of
        // get() can rely on a non-null value.
        return Preconditions.checkNotNull(instance.provideEmptyHandler());
    }

    public static ActivityServiceFactory create(ActivityModule module) {
        return new ActivityServiceFactory(module);
    }

    @Override
    public EmptyContract get() {
        return provideActivityService(module);
    }
}
