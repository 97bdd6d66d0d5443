/*
 * Builds the immutable drawing state for one vehicle marker from a MarkerVehicle and an optional
 * icon cache. create derives every field in a single pass and draws nothing itself.
 */
package com.prironia.map.marker.vehicle.ui

import sysalio.velbetia.sdk.markervehicle.MarkerVehicle
import sysalio.velbetia.sdk.markerstyle.isLightBlue
import sysalio.velbetia.sdk.markerstyle.resourceId
import sysalio.velbetia.sdk.iconcache.IconCache
import com.prironia.map.marker.vehicle.data.ReenergizeThresholds
import com.prironia.vehicle.FuelType

/**
 * Presentation data class for declaring the state of a vehicle map marker.
 */
data class VehicleMarkerDrawingState(
    val primaryResourceId: Int,
    val distanceDrawingState: DistanceDrawingState?,
    val drawHighlighSelection: Boolean,
    val secondaryInfo: SecondaryInfo,
    val logoResourceKey: String?, // Optional logo resource
    val drawDiscount: Boolean,
    val reenergizeIncentive: ReenergizeThresholds.ReenergizeIncentive,
    val isStationBased: Boolean
) {

    enum class SecondaryInfo {
        ELECTRIC,
        UNRENTABLE,
        NONE
    }

    data class DistanceDrawingState(
        val captionMinutes: Long,
        val captionDistanceMeters: Float,
        val drawAsLightBlue: Boolean,
        val drawAsSelected: Boolean
    )

    companion object {

        fun create(
            markerVehicle: MarkerVehicle,
            iconCache: IconCache?
        ): VehicleMarkerDrawingState {
            val resourceId = markerVehicle.resourceId()
            // Null when the vehicle has no distance info, so no distance caption is described.
            val distanceDrawingState = markerVehicle.distanceInfo?.let {
                DistanceDrawingState(
                    it.minutes,
                    it.distanceMeters,
                    markerVehicle.isSelected,
                    markerVehicle.isLightBlue && markerVehicle.isRentable
                )
            }
            // Order matters: an unrentable electric vehicle gets UNRENTABLE, not ELECTRIC.
            val secondaryInfo = when {
                !markerVehicle.isRentable -> SecondaryInfo.UNRENTABLE
                markerVehicle.vehicle.fuelType == FuelType.ELECTRIC -> SecondaryInfo.ELECTRIC
                else -> SecondaryInfo.NONE
            }
            val drawHighlightSelection = markerVehicle.isHighlighted
            // The pin url doubles as the logo key and is set only when the cache contains it; a
            // null cache gives a null key.
            val logoResourceKey = markerVehicle.vehicle.buildSeries.pinImageUrl.takeIf { iconCache?.contains(it) ?: false }
            val drawDiscount = markerVehicle.vehicle.discounted
            // A selected marker never shows an incentive: takeUnless yields null for it, which
            // falls back to NONE.
            val reenergizeIncentive = markerVehicle.reenergizeIncentive.takeUnless {
                markerVehicle.isSelected
            } ?: ReenergizeThresholds.ReenergizeIncentive.NONE
            val isStationBased = markerVehicle.vehicle.isStationBased
            return VehicleMarkerDrawingState(
                resourceId, distanceDrawingState, drawHighlightSelection, secondaryInfo, logoResourceKey, drawDiscount, reenergizeIncentive, isStationBased
            )
        }
    }
}
