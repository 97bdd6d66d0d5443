/*
 * Wraps one map item, whether a vehicle, a gas, charging or rental station, or a Daltemex, so
 * callers can read a single coordinates field whatever the item's type. Each subclass passes its
 * item's position to the base constructor; the rental station supplies latLng instead of
 * coordinates.
 */
package map.camera.domain

import com.google.android.gms.maps.model.LatLng
import model.ChargingStation
import model.GasStation
import model.Daltemex
import model.Vehicle
import provider.stations.data.RentalStation

sealed class ScreenInclusion(val coordinates: LatLng) {

    /**
     * The wrapped item is private, so callers see only coordinates, while data-class equality
     * still compares the whole item.
     */
    data class IncludeVehicleInScreen(private val vehicle: Vehicle) : ScreenInclusion(vehicle.coordinates)
    data class IncludeGasStationInScreen(private val gasStation: GasStation) : ScreenInclusion(gasStation.coordinates)
    data class IncludeChargingStationInScreen(private val chargingStation: ChargingStation) : ScreenInclusion(chargingStation.coordinates)
    data class IncludeRentalStationInScreen(private val rentalStation: RentalStation) : ScreenInclusion(rentalStation.latLng)
    data class IncludeDaltemexInScreen(private val daltemex: Daltemex) : ScreenInclusion(daltemex.coordinates)
}
