package map.marker.domain

import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import map.marker.model.MarkerUpdate
import rx.model.Optional

/**
 * A marker layer of the map: turns its models, drawn with its composer and resources, into the
 * markers to add and to remove.
 */
abstract class AbstractMarkerLoader<T, Composer, Resources> {

    protected abstract fun observeModels(): Observable<List<T>>

    protected abstract fun observeResources(): Observable<Optional<Resources>>

    protected abstract fun createMarkerOptions(model: T, resources: Resources?, composer: Composer): MarkerOptions

    protected abstract fun createComposer(): Composer

    private val composer by lazy { createComposer() }

    /**
     * The models whose markers the updates have put on the map, kept from one subscription to the
     * next as the map keeps the markers.
     */
    private var shown: Set<T> = emptySet()

    /**
     * Adds the models that are new and removes those that are gone (a changed model is both). When
     * the resources arrive or change, as on each subscription, every marker is drawn again.
     */
    fun markerUpdates(): Observable<MarkerUpdate<T>> = Observable.defer {
        observeResources().switchMap { (resources) ->
            var redraw = true
            observeModels().map { models ->
                val next = LinkedHashSet(models)
                val added = if (redraw) next else next - shown
                val removed = if (redraw) shown else shown - next
                redraw = false
                shown = next
                MarkerUpdate(added.associateWith { createMarkerOptions(it, resources, composer) }, removed)
            }
        }.filter { it.isNotEmpty }
    }
}
