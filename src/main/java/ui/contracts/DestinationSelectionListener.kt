/*
 * Callback that receives a chosen LatLng, an optional SearchResult and an in-rental flag.
 */
package ui.contracts

import com.google.android.gms.maps.model.LatLng
import search.SearchResult

interface DestinationSelectionListener {
    fun onDestinationSelected(latLng: LatLng, destination: SearchResult?, isInRental: Boolean)
}
