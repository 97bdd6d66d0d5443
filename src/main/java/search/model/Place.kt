/*
 * A search place with its display lines, optional address parts and map coordinates, kept intact
 * by @Keep.
 */
package search.model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class Place(val firstLine: String,
                 val secondLine: String? = null,
                 val addressParts : AddressParts?,
                 val geoLocation : LatLng,
                 val homeAddress: Boolean = false)
