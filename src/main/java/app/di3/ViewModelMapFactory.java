package app.di3;

import java.util.Map;

import app.injection2.ClassInjector;
import app.injection2.ActivityInjectorWrapper;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Builds a ClassInjector from a map of ActivityInjectorWrapper keyed by Class, using
 * ServiceModule. The map is fetched again on each get().
 */
public final class ViewModelMapFactory implements Factory2<ClassInjector> {
    private final ServiceModule module;
    private final Provider3<Map<Class<?>, ActivityInjectorWrapper>> mapProvider;

    public ViewModelMapFactory(ServiceModule module,
                               Provider3<Map<Class<?>, ActivityInjectorWrapper>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    public static ViewModelMapFactory create(
            ServiceModule module,
            Provider3<Map<Class<?>, ActivityInjectorWrapper>> mapProvider
    ) {
        return new ViewModelMapFactory(module, mapProvider);
    }

    /**
     * The map goes to ServiceModule.classInjector as received. Nothing here copies it or checks it
     * for empty.
     */
    public static ClassInjector provideViewModelMap(
            ServiceModule instance,
            Map<Class<?>, ActivityInjectorWrapper> injectionContribution
    ) {
        return Preconditions.checkNotNull(instance.classInjector(injectionContribution));
    }

    @Override
    public ClassInjector get() {
        return provideViewModelMap(module, mapProvider.get());
    }
}
