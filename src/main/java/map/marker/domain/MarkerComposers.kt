package map.marker.domain

import android.content.Context
import app.config.BitmapMarkerFactory
import app.config.DeviceInfoProvider
import map.marker.render.VehicleMarkerRenderer as RentedVehicleMarkerRenderer
import map.marker.vehicle.ui.VehicleMarkerRenderer
import map.marker.daltemex.ui.DaltemexBitmapDescriptorComposer
import mapmarker.LocationMarkerRenderer
import map.marker.chargingStation.ui.ChargingStationBitmapDescriptorComposer
import map.marker.gasstation.ui.GasStationBitmapDescriptorComposer
import map.marker.radar.ui.RadarIconCache
import rental.marker.RentalStationIconComposer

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

    /** The cities' markers. */
    val chargerComposer by lazy { LocationMarkerRenderer(context, bitmapDescriptorFactory) }

    /** The parkspots' markers and the charging stations' clusters. */
    val daltemexComposer by lazy { DaltemexBitmapDescriptorComposer(context, bitmapDescriptorFactory) }

    /** The gas stations' markers. */
    val gasStationComposer by lazy { GasStationBitmapDescriptorComposer(context, bitmapDescriptorFactory) }

    /** The charging stations' markers. */
    val carparkComposer by lazy { ChargingStationBitmapDescriptorComposer(context, bitmapDescriptorFactory) }

    /** The radars' markers. */
    val radarComposer by lazy { RadarIconCache(context, bitmapDescriptorFactory) }

    /** The rental stations' markers. */
    val pinComposer by lazy { RentalStationIconComposer(context, bitmapDescriptorFactory) }
}
