/*
 * Provides re-energize thresholds by returning the vehicle marker store's threshold stream as is,
 * so an empty Optional reaches subscribers unchanged.
 */
package mapbounds

import app.config.ReenergizeThresholdsProvider
import io.reactivex.rxjava3.core.Observable
import map.marker.vehicle.data.ReenergizeThresholds
import map.marker.vehicle.domain.VehicleMarkerStore
import rx.model.Optional

class ReenergizeThresholdsSourceImpl(private val vehicleMarkerStore: VehicleMarkerStore) : ReenergizeThresholdsProvider {
    override fun loadThresholds(): Observable<Optional<ReenergizeThresholds>> {
        return vehicleMarkerStore.observeThresholds()
    }
}
