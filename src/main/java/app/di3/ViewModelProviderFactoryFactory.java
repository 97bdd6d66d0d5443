/*
 * Produces an androidx ViewModelProvider.Factory from a map of Class keys to Provider of
 * ComposeMarker through ActivityModule.provideViewModelFactory. get() resolves the map on each
 * call, and the static method forwards it and rejects a null result. The map values are Providers,
 * so this code builds no ComposeMarker itself.
 */
package app.di3;

import java.util.Map;

import androidx.lifecycle.ViewModelProvider;

import framework.compose.ComposeMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final ActivityModule module;
    /**
     * The outer Provider's get() yields the map; the inner Providers inside it stay unresolved and
     * are handed on as they are.
     */
    private final Provider<Map<Class<?>, Provider<ComposeMarker>>> mapProvider;

    public ViewModelProviderFactoryFactory(ActivityModule module,
                                           Provider<Map<Class<?>, Provider<ComposeMarker>>> mapClassProviderProvider) {
        this.module = module;
        this.mapProvider = mapClassProviderProvider;
    }

    public static ViewModelProviderFactoryFactory create(ActivityModule module,
                                                         Provider<Map<Class<?>, Provider<ComposeMarker>>> mapClassProviderProvider) {
        return new ViewModelProviderFactoryFactory(module, mapClassProviderProvider);
    }

    public static ViewModelProvider.Factory provideViewModelFactory(ActivityModule instance,
                                                                    Map<Class<?>, Provider<ComposeMarker>> injectionContribution) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(injectionContribution));
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(this.module, this.mapProvider.get());
    }
}
