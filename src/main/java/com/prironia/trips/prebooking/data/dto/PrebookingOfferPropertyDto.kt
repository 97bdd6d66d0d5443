/*
 * Holds one offer property's name, value, descriptions and tags; it is Parcelable, and Moshi reads
 * legalDescription from legal_description.
 */
package com.prironia.trips.prebooking.data.dto

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrebookingOfferPropertyDto(
    val description: String,
    @Json(name = "legal_description") val legalDescription: String,
    val name: String,
    val tags: List<String>,
    val value: String,
) : Parcelable
