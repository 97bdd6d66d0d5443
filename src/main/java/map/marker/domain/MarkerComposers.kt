package map.marker.domain

import android.content.Context
import app.config.BitmapMarkerFactory
import app.config.DeviceInfoProvider
import map.marker.render.VehicleMarkerRenderer as RentedVehicleMarkerRenderer
import map.marker.vehicle.ui.VehicleMarkerRenderer

/**
 * The composers that draw the icons of the map's marker layers, each made once, on the first
 * layer that asks for it, so that its icon cache is shared.
 */
class MarkerComposers(
    private val context: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory,
    private val appBuildConfig: DeviceInfoProvider,
) {
    /** The vehicles' markers. */
    val trafficComposer by lazy { VehicleMarkerRenderer(context, bitmapDescriptorFactory, appBuildConfig) }

    /** The rented vehicle's marker. */
    val routeComposer by lazy { RentedVehicleMarkerRenderer(context, bitmapDescriptorFactory) }
}
