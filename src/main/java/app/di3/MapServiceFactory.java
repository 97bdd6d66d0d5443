package app.di3;

import java.util.Map;

import h7.e_2;
import h7.i_2;
import app.injection2.FragmentInjectorWrapper;
import app.injection2.TypedInjector;
import qa.a_2;

/**
 * Factory for TypedInjector built from the map of class keys to FragmentInjectorWrapper that
 * mapProvider supplies.
 */
public final class MapServiceFactory implements e_2<TypedInjector> {
    private final InjectorModule module;

    private final a_2<Map<Class<?>, FragmentInjectorWrapper>> mapProvider;

    public MapServiceFactory(InjectorModule module,
            a_2<Map<Class<?>, FragmentInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static MapServiceFactory create(InjectorModule module,
            a_2<Map<Class<?>, FragmentInjectorWrapper>> mapProvider) {
        return new MapServiceFactory(module, mapProvider);
    }

    public static TypedInjector provideService(InjectorModule module,
            Map<Class<?>, FragmentInjectorWrapper> dependency) {
        // The whole map is handed to the module; the result goes through i_2.d before it is
        // returned.
        return i_2.d(module.provideInjector(dependency));
    }

    @Override
    public TypedInjector get() {
        return provideService(module, mapProvider.get());
    }
}
