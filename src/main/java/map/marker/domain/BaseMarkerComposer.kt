/*
 * Fixes the loader's resources to Unit: one empty Optional is emitted, so markerUpdates draws
 * every marker once per subscription and afterwards only adds and removes models that changed.
 */
package map.marker.domain

import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

/**
 * A marker layer whose icons need no resources beyond their composer.
 */
abstract class BaseMarkerComposer<T, Composer : DescriptorComposer<T>> : AbstractMarkerLoader<T, Composer, Unit>() {

    protected abstract fun createMarkerOptions(model: T, composer: Composer): MarkerOptions

    final override fun observeResources(): Observable<Optional<Unit>> = Observable.just(Optional.empty())

    /**
     * Drops the always-absent resources and forwards to the two-argument overload.
     */
    final override fun createMarkerOptions(model: T, resources: Unit?, composer: Composer): MarkerOptions =
        createMarkerOptions(model, composer)
}
