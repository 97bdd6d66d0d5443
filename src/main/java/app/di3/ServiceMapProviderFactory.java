/*
 * Turns a map of Class keys to InjectorWrapper into a MemberInjectionCallback through
 * ActivityModule.provideInjectorMap. get() asks mapProvider for the map on every call and passes
 * it to the static method, which forwards it and rejects a null callback.
 */
package app.di3;

import java.util.Map;

import app.injection2.MemberInjectionCallback;
import app.injection2.InjectorWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceMapProviderFactory implements Factory<MemberInjectionCallback> {
    private final ActivityModule module;
    /**
     * Resolved on each get(), so each callback is built from the map the provider returns at that
     * time.
     */
    private final Provider<Map<Class<?>, InjectorWrapper>> mapProvider;

    public ServiceMapProviderFactory(ActivityModule module,
                                     Provider<Map<Class<?>, InjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ServiceMapProviderFactory create(ActivityModule module, Provider<Map<Class<?>, InjectorWrapper>> mapProvider) {
        return new ServiceMapProviderFactory(module, mapProvider);
    }

    /**
     * The map goes to ActivityModule.provideInjectorMap as received. Nothing here copies it
     * or checks it for empty.
     */
    public static MemberInjectionCallback provideServiceMap(ActivityModule instance,
                                                            Map<Class<?>, InjectorWrapper> injectionContribution
    ) {
        // A null MemberInjectionCallback from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideInjectorMap(injectionContribution));
    }

    @Override
    public MemberInjectionCallback get() {
        return provideServiceMap(module, mapProvider.get());
    }
}
