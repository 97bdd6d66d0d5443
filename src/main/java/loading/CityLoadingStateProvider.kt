/*
 * Maps the last known location to a loading state. With no location it emits DONE at once;
 * otherwise it follows LoadingStateProvider. switchMap drops the previous inner stream whenever a
 * new location arrives.
 */
package loading

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
import model.Location
import provider.vehicle.loading.LoadingState
import rx.extensions.shareReplay as replayShared
import io.reactivex.rxjava3.core.Observable.just
import javax.inject.Singleton

@Singleton
class CityLoadingStateProvider(
    private val loadingStateProvider: LoadingStateProvider,
    currentCityProvider: CurrentLocationSource
) {

    private fun loadingStateFor(location: Location?): Observable<LoadingState> =
        when (location) {
            null -> just(LoadingState.DONE)
            else -> loadingStateProvider.observeLoadingState()
        }

    /**
     * Defer builds this chain only when something subscribes, and equal states in a row are
     * dropped before the stream is shared.
     */
    val loadingStates: Observable<LoadingState> =
        Observable.defer {
            currentCityProvider
                .observeLastLocation()
                .switchMap { loadingStateFor(it.value) }
                .distinctUntilChanged()
                .replayShared()
        }
}
