/*
 * Declares map lifecycle hooks, each with an empty default body, so implementers override only the
 * hooks they need.
 */
package app.overlay2

import app.map.MapController

interface MapLifecycle {
    fun onAttach() {}

    fun onDetach() {}

    fun attachMap(map: MapController) {}

    fun releaseMap() {}

    fun onResume() {}

    fun onPause() {}

    fun start() {}

    fun stop() {}

    fun refresh() {}
}
