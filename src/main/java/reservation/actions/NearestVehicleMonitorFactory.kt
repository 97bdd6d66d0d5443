/*
 * Dagger factory for NearestVehicleMonitor. get() wraps the provider in DoubleCheck.lazy, so each
 * monitor resolves its data source at most once, when first needed. Each get() still builds a new
 * monitor.
 */
package reservation.actions

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import vehicle2.NearestVehicleDataSource

class NearestVehicleMonitorFactory(
    private val nearestVehicleProvider: Provider<NearestVehicleDataSource>
) : Factory<NearestVehicleMonitor> {

    override fun get() = createMonitor(
        nearestVehicleProvider = DoubleCheck.lazy(nearestVehicleProvider))

    companion object {

        @JvmStatic
        fun create(nearestVehicleProvider: Provider<NearestVehicleDataSource>) =
            NearestVehicleMonitorFactory(
                nearestVehicleProvider = nearestVehicleProvider
            )

        fun createMonitor(nearestVehicleProvider: Lazy<NearestVehicleDataSource>) =
            NearestVehicleMonitor(
                nearestVehicleProvider = nearestVehicleProvider
            )
    }
}
