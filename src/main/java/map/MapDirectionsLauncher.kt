/*
 * Handles a chosen destination by switching focus to PeldeDexOpened and then opening the map at
 * the chosen coordinates through AppRestarter, with the injected Activity as context.
 */
package map

import android.annotation.SuppressLint
import android.app.Activity
import scopes.Injectable
import com.google.android.gms.maps.model.LatLng
import commonutils.AppRestarter
import ui.contracts.DestinationSelectionListener
import app.focus.FocusChangeInteractor
import map.focus.PeldeDexOpened
import search.SearchResult

/**
 * Launcher for starting navigation passed as a [DestinationSelectionListener] into views where user select destination.
 */
@SuppressLint("MissingDoc")
@Injectable
class MapDirectionsLauncher(
    private val focusChanges: FocusChangeInteractor,
    private val context: Activity
) : DestinationSelectionListener {
    /**
     * Focus is set before the map opens. A null destination or a null title results in an empty
     * primary label.
     */
    override fun onDestinationSelected(latLng: LatLng, destination: SearchResult?, isInRental: Boolean) {
        focusChanges.setFocus(PeldeDexOpened)
        AppRestarter.openMap(
            context = context,
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            primaryLabel = destination?.title.orEmpty()
        )
    }
}
