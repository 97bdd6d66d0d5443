package welroNia.common

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable as o_2
import javax.inject.Singleton as Provides
import rx.model.Optional
import app.vehicle.VehicleLocationSource

/**
 * The vehicle location source is held but not read in this class.
 */
@Provides
class GasStationNavigationSource(
    private val rentedVehicle: VehicleLocationSource,
    private val repository: SelectedGasStationStorage
) {
    // H0 maps each stored station to its navigation data
    @SuppressLint("MissingDoc")
    fun observeNavigationData(): o_2<Optional<GasStationNavigationData>> =
        repository.observableGet()
            .map(NavigationDataMapper)
}
