/*
 * Builds a ClassInjector from a map of Class keys to ActivityInjectorWrapper through
 * ServiceModule.provideServiceInjector. get() fetches the map from mapProvider on each call, and
 * the static method forwards it, throwing NullPointerException if the module returns null. The
 * module here is a ServiceModule, not the ActivityModule used by ServiceMapProviderFactory.
 */
package app.di3;

import java.util.Map;

import app.injection2.ClassInjector;
import app.injection2.ActivityInjectorWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelMapFactory implements Factory<ClassInjector> {
    private final ServiceModule module;
    /**
     * Resolved inside get(), so the map is read when the injector is built, not when the factory
     * is created.
     */
    private final Provider<Map<Class<?>, ActivityInjectorWrapper>> mapProvider;

    public ViewModelMapFactory(ServiceModule module,
                               Provider<Map<Class<?>, ActivityInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ViewModelMapFactory create(
            ServiceModule module,
            Provider<Map<Class<?>, ActivityInjectorWrapper>> mapProvider
    ) {
        return new ViewModelMapFactory(module, mapProvider);
    }

    /**
     * The map goes to ServiceModule.provideServiceInjector as received. Nothing here copies it or checks it
     * for empty.
     */
    public static ClassInjector provideViewModelMap(
            ServiceModule instance,
            Map<Class<?>, ActivityInjectorWrapper> injectionContribution
    ) {
        return Preconditions.checkNotNull(instance.provideServiceInjector(injectionContribution));
    }

    @Override
    public ClassInjector get() {
        return provideViewModelMap(module, mapProvider.get());
    }
}
