package app.di3;

import app.config.ConnectionSnapshot;
import foreground.ForegroundStateProvider;
import h7.e_2;
import h7.i_2;
import qa.a_2;

/**
 * Factory for ConnectionSnapshot built from the ForegroundStateProvider that provider supplies on
 * each get().
 */
public final class DependencyThreeFactory implements e_2<ConnectionSnapshot> {
    private final AppModule module;

    private final a_2<ForegroundStateProvider> provider;

    public DependencyThreeFactory(AppModule module, a_2<ForegroundStateProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConnectionSnapshot provideDependencyThree(AppModule module,
            ForegroundStateProvider provider) {
        // The value comes from provideObservableFlag on the module and goes through i_2.d.
        return i_2.d(module.provideObservableFlag(provider));
    }

    public static DependencyThreeFactory create(AppModule module,
            a_2<ForegroundStateProvider> provider) {
        return new DependencyThreeFactory(module, provider);
    }

    @Override
    public ConnectionSnapshot get() {
        return provideDependencyThree(module, provider.get());
    }
}
