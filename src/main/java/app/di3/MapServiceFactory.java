package app.di3;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection2.FragmentInjectorWrapper;
import app.injection2.TypedInjector;
import javax.inject.Provider;

/**
 * Builds a TypedInjector from a map that links classes to FragmentInjectorWrapper instances. Each
 * get() pulls the map from mapProvider and hands it whole to the module's provideInjector. The
 * factory neither copies nor changes the map, and it caches no injector between calls.
 */
public final class MapServiceFactory implements Factory<TypedInjector> {
    private final InjectorModule module;

    /**
     * Resolved lazily in get(), so the map is not assembled when the factory is created.
     */
    private final Provider<Map<Class<?>, FragmentInjectorWrapper>> mapProvider;

    public MapServiceFactory(InjectorModule module,
            Provider<Map<Class<?>, FragmentInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static MapServiceFactory create(InjectorModule module,
            Provider<Map<Class<?>, FragmentInjectorWrapper>> mapProvider) {
        return new MapServiceFactory(module, mapProvider);
    }

    public static TypedInjector provideService(InjectorModule module,
            Map<Class<?>, FragmentInjectorWrapper> dependency) {
        // The whole map is handed to the module; the result goes through Preconditions.d before it is
        // returned.
        return Preconditions.checkNotNullFromProvides(module.provideInjector(dependency));
    }

    @Override
    public TypedInjector get() {
        // Fetches the map afresh on every call; the injector is built from whatever entries the
        // provider holds at that moment.
        return provideService(module, mapProvider.get());
    }
}
