package app.di3;

import app.config.FeatureSupport;
import h7.e_2;
import h7.i_2;

/**
 * Factory for FeatureSupport; the value comes from provideFeatureFlag on the module.
 */
public final class DependencyTwoFactory implements e_2<FeatureSupport> {
    private final AppModule module;

    public DependencyTwoFactory(AppModule module) {
        this.module = module;
    }

    public static FeatureSupport provideDependencyTwo(AppModule module) {
        // The module result is passed through i_2.d before it is returned.
        return i_2.d(module.provideFeatureFlag());
    }

    public static DependencyTwoFactory create(AppModule module) {
        return new DependencyTwoFactory(module);
    }

    @Override
    public FeatureSupport get() {
        return provideDependencyTwo(module);
    }
}
