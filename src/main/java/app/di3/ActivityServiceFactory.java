package app.di3;

import app.config.EmptyContract;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies the EmptyContract returned by ActivityModule.emptyContract. It has no dependencies
 * besides the module.
 */
public final class ActivityServiceFactory implements Factory2<EmptyContract> {
    private final ActivityModule module;

    public ActivityServiceFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static EmptyContract provideActivityService(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.emptyContract());
    }

    public static ActivityServiceFactory create(ActivityModule module) {
        return new ActivityServiceFactory(module);
    }

    @Override
    public EmptyContract get() {
        return provideActivityService(module);
    }
}
