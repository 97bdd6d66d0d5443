package app.di3;

import java.util.Map;

import app.injection2.MemberInjectionCallback;
import app.injection2.InjectorWrapper;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Builds a MemberInjectionCallback from a map of InjectorWrapper keyed by Class. The map is
 * fetched again on each get().
 */
public final class ServiceMapProviderFactory implements Factory2<MemberInjectionCallback> {
    private final ActivityModule module;
    private final Provider3<Map<Class<?>, InjectorWrapper>> mapProvider;

    public ServiceMapProviderFactory(ActivityModule module,
                                     Provider3<Map<Class<?>, InjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ServiceMapProviderFactory create(ActivityModule module, Provider3<Map<Class<?>, InjectorWrapper>> mapProvider) {
        return new ServiceMapProviderFactory(module, mapProvider);
    }

    /**
     * The map goes to ActivityModule.memberInjectionCallback as received. Nothing here copies it
     * or checks it for empty.
     */
    public static MemberInjectionCallback provideServiceMap(ActivityModule instance,
                                                            Map<Class<?>, InjectorWrapper> injectionContribution
    ) {
        return Preconditions.checkNotNull(instance.memberInjectionCallback(injectionContribution));
    }

    @Override
    public MemberInjectionCallback get() {
        return provideServiceMap(module, mapProvider.get());
    }
}
