/*
 * Fans map and host lifecycle events out to every injected MapLifecycle presenter, in the set's
 * iteration order. onMapReady stores the map in MapModel before any presenter's attachMap runs,
 * and with an empty set each call only touches MapModel or does nothing.
 */
package map

import android.annotation.SuppressLint
import databinding.MapScreenBinding
import scopes.Injectable
import app.map.MapController
import app.overlay2.MapLifecycle

@Injectable
@SuppressLint("MissingDoc")
class MapPresenters(
    private val mapModel: MapModel,
    private val presenters: Set<@JvmSuppressWildcards MapLifecycle>,
) {
    /** Applies the given [eval] function to each [MapLifecycle] instance */
    private fun forEachPresenter(eval: MapLifecycle.() -> Unit) {
        presenters.forEach { it.eval() }
    }

    /** @see MapView.provideDirectAccessToChildViews */
    fun onDirectAccess(binding: MapScreenBinding, showMapSettings: () -> Unit) {
        // Only ChildViewPresenter entries receive the binding; the safe cast skips every other
        // presenter.
        forEachPresenter { (this as? ChildViewPresenter)?.onDirectAccess(binding, showMapSettings) }

        // Only refresh after everything has been bound
        forEachPresenter { refresh() }
    }

    fun onMapReady(map: MapController) {
        mapModel.setMap(map)
        forEachPresenter { attachMap(map = map) }
    }

    fun onPause() = forEachPresenter { onPause() }

    fun onReleaseMap() = forEachPresenter { releaseMap() }

    fun onResume() = forEachPresenter { onResume() }

    /**
     * Each presenter gets start and then onAttach before the next presenter is visited; onStop
     * likewise runs stop then onDetach per presenter.
     */
    fun onStart() = forEachPresenter { start(); onAttach() }

    fun onStop() = forEachPresenter { stop(); onDetach() }
}
