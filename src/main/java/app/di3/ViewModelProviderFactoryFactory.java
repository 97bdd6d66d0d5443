package app.di3;

import java.util.Map;

import androidx.lifecycle.ViewModelProvider;

import framework.compose.ComposeMarker;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a ViewModelProvider.Factory backed by a map from Class to a provider of ComposeMarker.
 */
public final class ViewModelProviderFactoryFactory implements Factory2<ViewModelProvider.Factory> {
    private final ActivityModule module;
    private final Provider3<Map<Class<?>, Provider3<ComposeMarker>>> mapProvider;

    public ViewModelProviderFactoryFactory(ActivityModule module,
                                           Provider3<Map<Class<?>, Provider3<ComposeMarker>>> mapClassProviderProvider) {
        this.module = module;
        this.mapProvider = mapClassProviderProvider;
    }

    public static ViewModelProviderFactoryFactory create(ActivityModule module,
                                                         Provider3<Map<Class<?>, Provider3<ComposeMarker>>> mapClassProviderProvider) {
        return new ViewModelProviderFactoryFactory(module, mapClassProviderProvider);
    }

    /**
     * The map holds providers rather than instances, so the module can create entries on demand.
     * The map is passed unchanged.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(ActivityModule instance,
                                                                    Map<Class<?>, Provider3<ComposeMarker>> injectionContribution) {
        return Preconditions.checkNotNull(instance.viewModelProviderFactory(injectionContribution));
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The map provider is queried again on each get(), so each call may produce a new factory.
        return provideViewModelFactory(this.module, this.mapProvider.get());
    }
}
