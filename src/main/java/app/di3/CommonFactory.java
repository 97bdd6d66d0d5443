/*
 * get() resolves SelectedGasStationStorage from its provider and passes it through the static
 * provideCommon to WelroNiaModule, which returns the controller. The factory caches neither the
 * storage nor the controller.
 */
package app.di3;

import app.station.api.SelectedStationController;
import welroNia.common.SelectedGasStationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a SelectedStationController through WelroNiaModule.provideGasStationStore. It is built
 * from SelectedGasStationStorage.
 */
public final class CommonFactory implements Factory<SelectedStationController> {
    private final WelroNiaModule module;
    /**
     * Resolved on every get(), so each controller is built from whatever instance this provider
     * returns at that moment.
     */
    private final Provider<SelectedGasStationStorage> commonProvider;

    public CommonFactory(WelroNiaModule module, Provider<SelectedGasStationStorage> commonProvider) {
        this.module = module;
        this.commonProvider = commonProvider;
    }

    public static SelectedStationController provideCommon(WelroNiaModule instance, SelectedGasStationStorage common) {
        // A null controller from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideGasStationStore(common));
    }

    public static CommonFactory create(WelroNiaModule module, Provider<SelectedGasStationStorage> commonProvider) {
        return new CommonFactory(module, commonProvider);
    }

    @Override
    public SelectedStationController get() {
        return provideCommon(module, commonProvider.get());
    }
}
