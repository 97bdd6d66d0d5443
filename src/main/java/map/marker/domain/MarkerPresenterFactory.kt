package map.marker.domain

import app.map.MapController
import app.overlay2.MapLifecycle
import io.reactivex.rxjava3.core.Scheduler
import map.MapModel
import map.marker.model.MarkerUpdate
import map.marker.ui.ApplyMarkerUpdate

/**
 * Creates the presenters that put a marker layer on the activity's map.
 */
class MarkerPresenterFactory(private val mapModel: MapModel, private val mainThread: Scheduler) {

    fun create(loader: AbstractMarkerLoader<*, *, *>): MarkerPresenter = MarkerPresenter(loader, mapModel, mainThread)

    /**
     * The layer's markers follow the map's start and stop, as MapPresenters
     * calls them.
     */
    fun createLifecycleObserver(loader: AbstractMarkerLoader<*, *, *>): MapLifecycle = object : MapLifecycle {
        private val presenter = create(loader)
        private val markers = object : MarkerUpdateListener<Any?> {
            private val applyMarkerUpdate = ApplyMarkerUpdate()

            override fun updateMarkers(markerUpdate: MarkerUpdate<Any?>, map: MapController) =
                applyMarkerUpdate.process(markerUpdate, map)
        }

        override fun start() = presenter.bind(markers)

        override fun stop() = presenter.unbind()
    }
}
