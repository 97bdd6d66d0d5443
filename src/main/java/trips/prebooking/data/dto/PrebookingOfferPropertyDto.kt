/*
 * Offer property as read by Moshi, with legalDescription taken from the legal_description JSON
 * key; Parcelize lets it travel in Android bundles.
 */
package trips.prebooking.data.dto

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class PrebookingOfferPropertyDto(
    val description: String,
    @Json(name = "legal_description") val legalDescription: String,
    val name: String,
    val tags: List<String>,
    val value: String
) : Parcelable
