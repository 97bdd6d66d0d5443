/*
 * Exposes the location permission state as a stream that is built lazily on first subscription and
 * passed through shareReplay. The state is evaluated when the stream is subscribed and again on
 * every refresh signal, and consecutive equal states are dropped.
 */
package app.location.permission

import androidUtils.LogScope
import javax.inject.Singleton
import app.logging3.Logger2
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import privacy.permissions.BlePermissionChecker
import rx.extensions.shareReplay as shareAndReplay

@Singleton
class LocationPermissionStateStore(private val permissions: BlePermissionChecker) {

    private val refreshRelay = PublishRelay.create<Unit>()

    val state: Observable<LocationPermissionState> =
        Observable.defer { createStateStream() }.shareAndReplay()

    fun refresh() {
        Logger2.debug(
            scope = LogScope.LOGIC,
            message = "Refreshing if location permission is granted"
        )
        // PublishRelay holds no value, so this signal reaches only a stream that is already
        // subscribed.
        refreshRelay.accept(Unit)
    }

    // Evaluates the permission state once initially and again on every refresh.
    private fun createStateStream(): ObservableSource<LocationPermissionState> {
        return refreshRelay.startWithItem(Unit)
                .map(StateMapper(this))
                .distinctUntilChanged()
    }

    private class StateMapper(
        private val store: LocationPermissionStateStore
    ) : Function<Unit, LocationPermissionState> {
        override fun apply(u: Unit): LocationPermissionState =
            when {
                // Fine permission is checked before coarse, so holding both yields Granted. Coarse
                // alone yields RationaleNeeded, and neither yields Idle.
                store.permissions.hasFineLocationPermission() -> LocationPermissionState.Requested.Granted
                store.permissions.hasCoarseLocationPermission() -> LocationPermissionState.Requested.RationaleNeeded
                else -> LocationPermissionState.Idle
            }
    }
}
