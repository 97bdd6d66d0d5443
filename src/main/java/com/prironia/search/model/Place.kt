/*
 * Describes a place: display lines, optional address parts, coordinates and a home-address flag.
 */
package com.prironia.search.model

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class Place(
    val firstLine: String,
    val secondLine: String? = null,
    val addressParts: AddressParts?,
    val geoLocation: LatLng,
    val homeAddress: Boolean = false
)
