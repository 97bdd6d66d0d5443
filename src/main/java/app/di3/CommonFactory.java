package app.di3;

import app.station.api.SelectedStationController;
import welroNia.common.SelectedGasStationStorage;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a SelectedStationController through EventSink.selectedStationController. It is built
 * from SelectedGasStationStorage.
 */
public final class CommonFactory implements Factory2<SelectedStationController> {
    private final EventSink module;
    private final Provider3<SelectedGasStationStorage> commonProvider;

    public CommonFactory(EventSink module, Provider3<SelectedGasStationStorage> commonProvider) {
        this.module = module;
        this.commonProvider = commonProvider;
    }

    /**
     * The storage is handed over as given. The result passes through Preconditions.checkNotNull
     * before it is returned.
     */
    public static SelectedStationController provideCommon(EventSink instance, SelectedGasStationStorage common) {
        return Preconditions.checkNotNull(instance.selectedStationController(common));
    }

    public static CommonFactory create(EventSink module, Provider3<SelectedGasStationStorage> commonProvider) {
        return new CommonFactory(module, commonProvider);
    }

    @Override
    public SelectedStationController get() {
        return provideCommon(module, commonProvider.get());
    }
}
