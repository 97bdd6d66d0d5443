/*
 * Holds one search hit: display text, address, coordinates, favorite flag and search term.
 */
package geocoder

data class SearchResult(
    val title: String,
    val subtitle: String?,
    val formattedAddress: String,
    val addressParts: AddressParts?,
    val latitude: Double,
    val longitude: Double,
    val favorite: Boolean = false,
    val searchTerm: String?
)
