/*
 * Parcelable snapshot that saveState produces and restore reads back; it has no damageId, so
 * restore keeps the repository's current one.
 */
package com.prironia.trip.damages.report.data

import android.os.Parcelable
import com.prironia.trip.damages.report.ui.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DamageToReportSavedState(
    val vin: String?,
    val part: ListItem.ItemButton.Part?,
    val location: ListItem.ItemButton.Location?,
    val type: ListItem.ItemButton.Type?,
    val strength: ListItem.ItemButton.Strength?,
    val finishingReport: Boolean,
    val distanceFromVehicle: Float?
) : Parcelable
