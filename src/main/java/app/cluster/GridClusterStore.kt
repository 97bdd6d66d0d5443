package app.cluster

import clustering.ItemWithPosition
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import map.clustering.ViewportAlgorithm

/**
 * Clusters only the items within a screen-sized area (in dp) around the viewport centre.
 */
class GridClusterStore<T>(screenWidth: Int, screenHeight: Int) :
    NonHierarchicalViewBasedAlgorithm<ItemWithPosition<T>>(screenWidth, screenHeight),
    ViewportAlgorithm<ItemWithPosition<T>> {

    override fun setViewportCenter(viewportCenter: LatLng) {
        onCameraChange(CameraPosition.fromLatLngZoom(viewportCenter, 0f))
    }
}
