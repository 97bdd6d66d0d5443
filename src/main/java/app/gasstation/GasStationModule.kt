package app.gasstation

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Single
import app.config.Refresher
import javax.inject.Singleton as Provides
import model.GasStation
import provider.gasStation.ClosestGasStationProvider
import rx.model.Optional
import app.station.api.GasStationSource

@SuppressLint("MissingDoc")
class GasStationModule {
    @Provides
    fun provideGasStationSource(it: ClosestGasStationProvider): GasStationSource =
        object : GasStationSource {
            override fun fetchCurrentStation(): Single<Optional<GasStation>> = it.closestGasStation
        }

    @Provides
    fun providePinShownAction(it: PinShownReporter): Refresher =
        object : Refresher {
            override fun refresh() {
                it.reportPinShown()
            }
        }
}
