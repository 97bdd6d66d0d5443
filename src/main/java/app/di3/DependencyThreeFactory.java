package app.di3;

import app.config.ConnectionSnapshot;
import foreground.ForegroundStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a ConnectionSnapshot: each get() fetches a ForegroundStateProvider from provider and
 * hands it to the module, returning the module's result after a null check. Because provider is
 * queried on every call, each snapshot is built from whatever ForegroundStateProvider instance it
 * supplies at that time.
 */
public final class DependencyThreeFactory implements Factory<ConnectionSnapshot> {
    private final AppModule module;

    /**
     * Read lazily in get(), not in the constructor, so creating the factory does not build a
     * ForegroundStateProvider.
     */
    private final Provider<ForegroundStateProvider> provider;

    public DependencyThreeFactory(AppModule module, Provider<ForegroundStateProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConnectionSnapshot provideDependencyThree(AppModule module,
            ForegroundStateProvider provider) {
        // The value comes from provideObservableFlag on the module and goes through Preconditions.d.
        return Preconditions.checkNotNullFromProvides(module.provideObservableFlag(provider));
    }

    public static DependencyThreeFactory create(AppModule module,
            Provider<ForegroundStateProvider> provider) {
        return new DependencyThreeFactory(module, provider);
    }

    @Override
    public ConnectionSnapshot get() {
        // The dependency is resolved before the module runs; if provider.get() throws, the module
        // is never called.
        return provideDependencyThree(module, provider.get());
    }
}
