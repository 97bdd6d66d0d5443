/*
 * Identifies one damage photo; @Parcelize lets it be passed between Android components inside a
 * Bundle.
 */
package com.prironia.trip.damages.api.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DamagePictureDto(
    val id: String,
    val fin: String,
    val issueId: String,
    val createdAt: String
): Parcelable
