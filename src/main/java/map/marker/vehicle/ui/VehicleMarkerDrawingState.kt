/*
 * Reduces a MarkerVehicle to a plain value listing exactly what its map marker should show: a pin
 * resource, an optional distance caption, badges, a logo key and flags. create reads the vehicle's
 * distance, reservation, selection, rentability, fuel type and build series and turns them into
 * enums, booleans and nullable fields. The renderer uses the result both as its drawing input and
 * as its cache key.
 */
package map.marker.vehicle.ui

import location.countries.Country
import map.marker.domain.BitmapCache
import map.marker.render.pinResId
import map.marker.render.isSelected
import map.marker.vehicle.data.MarkerVehicle
import map.marker.vehicle.data.ReenergizeThresholds
import vehicle.FuelType

/**
 * As a data class, equality over every field decides cache hits in the renderer, so any field
 * added here also splits that cache.
 */
data class VehicleMarkerDrawingState(
    val primaryResourceId: Int,
    val distanceDrawingState: DistanceDrawingState?,
    val drawHighlighSelection: Boolean,
    val secondaryInfo: SecondaryInfo,
    val logoResourceKey: String?,
    val drawDiscount: Boolean,
    val reenergizeIncentive: ReenergizeThresholds.ReenergizeIncentive,
    val isStationBased: Boolean,
) {
    enum class SecondaryInfo {
        ELECTRIC, UNRENTABLE, NONE
    }

    data class DistanceDrawingState(
        val captionMinutes: Long,
        val captionDistanceMeters: Float,
        val country: Country,
        val drawAsLightBlue: Boolean,
        val drawAsSelected: Boolean
    )

    companion object {
        /**
         * resources is only asked whether it already holds the build series pin image URL; if it
         * does not, or is null, logoResourceKey is null. A reserved vehicle always gets
         * ReenergizeIncentive.NONE, and so does a vehicle with no incentive.
         */
        fun create(markerVehicle: MarkerVehicle, resources: BitmapCache?) = VehicleMarkerDrawingState(
            markerVehicle.pinResId,
            distanceDrawingState = markerVehicle.distance?.let {
                DistanceDrawingState(
                    it.minutes,
                    it.distanceMeters.toFloat(),
                    country = markerVehicle.vehicle.location.country,
                    drawAsLightBlue = markerVehicle.isReserved,
                    drawAsSelected = markerVehicle.isSelected && markerVehicle.isRentable
                )
            },
            drawHighlighSelection = markerVehicle.isHighlighted,
            secondaryInfo = when {
                // Unrentable takes precedence, so an unrentable electric vehicle gets UNRENTABLE
                // rather than ELECTRIC.
                !markerVehicle.isRentable -> SecondaryInfo.UNRENTABLE
                markerVehicle.vehicle.fuelType == FuelType.ELECTRIC -> SecondaryInfo.ELECTRIC
                else -> SecondaryInfo.NONE
            },
            logoResourceKey = if (resources?.contains(markerVehicle.vehicle.buildSeries.pinImageUrl) == true)
                markerVehicle.vehicle.buildSeries.pinImageUrl else null,
            drawDiscount = markerVehicle.vehicle.discounted,
            reenergizeIncentive = markerVehicle.reenergizeIncentive?.takeIf { !markerVehicle.isReserved }
                ?: ReenergizeThresholds.ReenergizeIncentive.NONE,
            isStationBased = markerVehicle.vehicle.isStationBased,
        )
    }
}
