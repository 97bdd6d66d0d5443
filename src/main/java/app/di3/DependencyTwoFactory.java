package app.di3;

import app.config.FeatureSupport;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FeatureSupport value from the module's provideFeatureFlag on each get(). No other
 * dependency is involved, and no result is kept between calls.
 */
public final class DependencyTwoFactory implements Factory<FeatureSupport> {
    private final AppModule module;

    public DependencyTwoFactory(AppModule module) {
        this.module = module;
    }

    public static FeatureSupport provideDependencyTwo(AppModule module) {
        // The module result is passed through Preconditions.d before it is returned.
        return Preconditions.checkNotNullFromProvides(module.provideFeatureFlag());
    }

    public static DependencyTwoFactory create(AppModule module) {
        return new DependencyTwoFactory(module);
    }

    @Override
    public FeatureSupport get() {
        // Delegates to the static method so the factory and direct callers get the same null
        // check.
        return provideDependencyTwo(module);
    }
}
