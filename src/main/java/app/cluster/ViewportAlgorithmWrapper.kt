/*
 * Adds viewport-centre support to a clustering algorithm wrapped in pre-caching, and forwards
 * setViewportCenter only when the wrapped algorithm implements ViewportAlgorithm.
 */
package app.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.algo.Algorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import map.clustering.ViewportAlgorithm
import com.google.maps.android.clustering.ClusterItem

class ViewportAlgorithmWrapper<T : ClusterItem>(algorithm: Algorithm<T>) :
    PreCachingAlgorithmDecorator<T>(algorithm),
    ViewportAlgorithm<T> {

    /**
     * This is null when the wrapped algorithm lacks viewport support, which makes
     * setViewportCenter a no-op.
     */
    private val delegate = algorithm as? ViewportAlgorithm<T>

    override fun setViewportCenter(viewportCenter: LatLng) {
        delegate?.setViewportCenter(viewportCenter)
    }
}
