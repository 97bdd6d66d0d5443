package clustering

import com.google.android.gms.maps.model.LatLng
import mapclustering.ClusterItem

/**
 * Pairs any item with a map position so it can be clustered.
 */
data class ItemWithPosition<T>(val item: T, override val position: LatLng) : ClusterItem
