package map.marker.domain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import map.MapModel
import map.marker.model.MarkerUpdate

import rx.observers.subscribeStrictly

class MarkerPresenter(
    private val markerInteractor: AbstractMarkerLoader<*, *, *>,
    private val mapModel: MapModel,
    private val mainThread: Scheduler
) {

    /**
     * Set in bind, so unbind before any bind throws.
     */
    private lateinit var disposable: Disposable

    fun <T> bind(view: MarkerUpdateListener<T>) {
        // Each marker update is delivered to the view together with the map; the updates are
        // followed once the map is there, so none is lost before it.
        @Suppress("UNCHECKED_CAST")
        val markerUpdates = markerInteractor.markerUpdates() as Observable<MarkerUpdate<T>>
        disposable = mapModel.awaitMap().flatMapObservable { map -> markerUpdates.map { it to map } }
            .observeOn(mainThread)
            .subscribeStrictly { (markerUpdate, map) ->
                view.updateMarkers(markerUpdate, map)
            }
    }

    fun unbind() {
        // Ends the subscription from the latest bind, so view updates stop until the next
        // bind.
        disposable.dispose()
    }
}
