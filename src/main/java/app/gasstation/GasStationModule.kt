package app.gasstation

import android.annotation.SuppressLint
import concurrency.Single
import app.config.Refresher
import inject.Provides
import model.GasStation
import provider.gasStation.ClosestGasStationProvider
import rx.model.Optional
import app.station.api.GasStationSource

@SuppressLint("MissingDoc")
class GasStationModule {
    @Provides
    fun provideGasStationSource(it: ClosestGasStationProvider): GasStationSource =
        object : GasStationSource {
            override fun fetchCurrentStation(): Single<Optional<GasStation>> = it.getClosestGasStation()
        }

    @Provides
    fun providePinShownAction(it: PinShownReporter): Refresher =
        object : Refresher {
            override fun refresh() {
                it.reportPinShown()
            }
        }
}
