/*
 * Adapts two injected services to the interfaces the rest of the app consumes: the closest-station
 * provider becomes a GasStationSource, and PinShownReporter becomes a Refresher.
 */
package app.gasstation

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Single
import app.config.Refresher
import javax.inject.Singleton
import model.GasStation
import provider.gasStation.ClosestGasStationProvider
import rx.model.Optional
import app.station.api.GasStationSource

@SuppressLint("MissingDoc")
class GasStationModule {
    @Singleton
    fun provideGasStationSource(it: ClosestGasStationProvider): GasStationSource =
        object : GasStationSource {
            // Reads closestGasStation again on every call instead of capturing it once.
            override fun fetchCurrentStation(): Single<Optional<GasStation>> = it.closestGasStation
        }

    @Singleton
    fun providePinShownAction(it: PinShownReporter): Refresher =
        object : Refresher {
            override fun refresh() {
                it.reportPinShown()
            }
        }
}
