/*
 * Creates an AnvilMemberInjector from a map of Class keys to FieldInjectorWrapper through
 * AppModule.provideMapInjector. get() resolves the map provider on each call, and the static
 * method passes the map on unchanged and rejects a null injector.
 */
package app.di3;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection2.AnvilMemberInjector;
import app.injection2.FieldInjectorWrapper;
import javax.inject.Provider;

public final class ServiceMapFactory implements Factory<AnvilMemberInjector> {
    private final AppModule module;
    private final Provider<Map<Class<?>, FieldInjectorWrapper>> mapProvider;

    public ServiceMapFactory(AppModule module, Provider<Map<Class<?>,
            FieldInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ServiceMapFactory create(AppModule module, Provider<Map<Class<?>, FieldInjectorWrapper>> mapProvider) {
        return new ServiceMapFactory(module, mapProvider);
    }

    public static AnvilMemberInjector provideServiceMap(AppModule instance, Map<Class<?>,
            FieldInjectorWrapper> injectionContribution) {
        // Only the returned injector is null-checked; the map itself is passed on without any
        // check or copy.
        return Preconditions.checkNotNull(instance.provideMapInjector(injectionContribution));
    }

    @Override
    public AnvilMemberInjector get() {
        return provideServiceMap(module, mapProvider.get());
    }
}
