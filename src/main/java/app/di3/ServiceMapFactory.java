package app.di3;

import java.util.Map;

import factories.Factory2;
import factories.Preconditions;
import app.injection2.AnvilMemberInjector;
import app.injection2.FieldInjectorWrapper;
import providers.Provider3;

/**
 * Builds an AnvilMemberInjector from a map keyed by Class. The map is fetched again on each get(),
 * so later contributions show up in the next result.
 */
public final class ServiceMapFactory implements Factory2<AnvilMemberInjector> {
    private final AppModule module;
    private final Provider3<Map<Class<?>, FieldInjectorWrapper>> mapProvider;

    public ServiceMapFactory(AppModule module, Provider3<Map<Class<?>,
            FieldInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ServiceMapFactory create(AppModule module, Provider3<Map<Class<?>, FieldInjectorWrapper>> mapProvider) {
        return new ServiceMapFactory(module, mapProvider);
    }

    /**
     * The map goes to AppModule.provideMapInjector as received. Nothing here copies, filters or
     * checks it for empty.
     */
    public static AnvilMemberInjector provideServiceMap(AppModule instance, Map<Class<?>,
            FieldInjectorWrapper> injectionContribution) {
        return Preconditions.checkNotNull(instance.provideMapInjector(injectionContribution));
    }

    @Override
    public AnvilMemberInjector get() {
        return provideServiceMap(module, mapProvider.get());
    }
}
