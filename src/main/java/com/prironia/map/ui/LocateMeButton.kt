/*
 * Shows a floating button that moves the map camera to the user's position and reports whether the
 * map is already centered there. The view injects its presenter, registers for lifecycle callbacks
 * and forwards clicks, start and stop to it. While started, the presenter streams booleans back
 * through StateReceiver.updateState, and that value picks the icon. Centering is judged by
 * comparing the viewport center with the user's coordinates after both are rounded to three
 * decimal places.
 */
package com.prironia.map.ui

import android.content.Context
import android.util.AttributeSet
import sysalio.velbetia.sdk.camera.CameraView
import sysalio.velbetia.sdk.disposables.CompositeDisposable
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.location.RequestLocationEnableInteractor
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.permissions.RuntimePermissions
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.rxkotlin.plusAssign
import sysalio.velbetia.sdk.viewport.MapViewPortModel
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.maps.model.LatLng
import com.prironia.rx.observers.subscribeFlowableStrictly
import com.prironia.utils.ToastWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.text.DecimalFormat
import javax.inject.Inject

class LocateMeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        FloatingActionButton(context, attrs, defStyleAttr),
        LifecycleListener2, StateReceiver<Boolean> {

    @Inject lateinit var presenter: LocateMeButtonPresenter
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Injection and lifecycle registration are skipped in the layout editor; the icon and click
     * listener are set either way so the preview still renders.
     */
    init {
        if (!isInEditMode) {
            Injector.get(this).inject(this)
            lifecycleDispatcher.addListener(this)
        }

        setImageResource(R.drawable.ic_locate_me)
        setOnClickListener { presenter.onLocateMeActionClicked() }
    }

    /**
     * Each start opens a new subscription in the presenter and onStop clears it, so starts and
     * stops must alternate to avoid duplicate icon updates.
     */
    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.stop()

    /**
     * True means the map center matches the user location and selects the active icon; false
     * restores the default one.
     */
    override fun updateState(state: Boolean) =
            setImageResource(if (state)
                R.drawable.ic_locate_me_on else
                R.drawable.ic_locate_me
            )

    /**
     * Holds no view reference between calls: the view given to onStart is captured only by the
     * subscription, which stop releases.
     */
    class LocateMeButtonPresenter(
            private val toastWrapper: ToastWrapper,
            private val analytics: Analytics,
            private val cameraView: CameraView,
            private val mapViewPortModel: MapViewPortModel,
            private val userLocationProvider: UserLocationProvider,
            private val computationThread: Scheduler,
            private val mainThread: Scheduler,
            private val runtimePermissions: a<RuntimePermissions>,
            private val requestLocationEnableInteractor: RequestLocationEnableInteractor) {

        // Holds the subscriptions made by onStart until stop clears them.
        private val disposables = CompositeDisposable()

        // The action is tracked before any check, so it is counted even when permission is
        // missing. Without location permission the method only asks for it and returns, so the
        // user has to tap again once it is granted.
        fun onLocateMeActionClicked() {
            analytics.trackAction("action_track_locate_me")

            if (!runtimePermissions.get().hasLocationPermission()) {
                runtimePermissions.get().requestLocationPermission()
                return
            }

            // The first callback starts tracking if it isn't already running and then moves the
            // camera; the second callback only shows a generic error toast.
            requestLocationEnableInteractor.requestLocationEnable({
                if (!runtimePermissions.get().isTracking()) {
                    runtimePermissions.get().startTracking()
                }

                cameraView.moveToUserLocation()
            }, {
                toastWrapper.show(R.string.general_error)
            })
        }

        // Emits whenever the viewport or a changed user position arrives, with
        // distinctUntilChanged dropping consecutive equal LatLng values; LATEST keeps only the
        // newest boolean if the main thread lags behind.
        fun onStart(view: StateReceiver<Boolean>) =
                isMapCenteredToUser(
                        mapBounds = mapViewPortModel.viewPort(),
                        userLatLng = userLocationProvider.userLatLngUpdates().distinctUntilChanged(),
                        computationThread = computationThread)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(mainThread)
                        .subscribeFlowableStrictly { view.updateState(it) }
                        .let { disposables.plusAssign(it) }

        fun stop() = disposables.clear()

        companion object {
            // The pattern rounds to at most three decimals and drops trailing zeros, so 52.5200
            // formats as 52.52, and comparing these strings treats positions in the same rounded
            // thousandth of a degree as equal.
            private val format = DecimalFormat("#.###")

            // combineLatest emits nothing until both sources have produced a value, then
            // recomputes on each new item from either. Example: center (52.52004, 13.40498) and
            // user (52.51996, 13.40502) both become ("52.52", "13.405"), giving true.
            fun isMapCenteredToUser(mapBounds: Observable<MapViewPortModel.ViewPort>, userLatLng: Observable<LatLng>, computationThread: Scheduler): Observable<Boolean> {
                return Observable.combineLatest<Pair<String, String>, Pair<String, String>, Boolean>(
                        mapBounds.observeOn(computationThread)
                                .map(::toCenterPair),
                        userLatLng.observeOn(computationThread)
                                .map(::toLocationPair),
                        ::isSameLocation)
            }

            private fun toCenterPair(viewPort: MapViewPortModel.ViewPort) = viewPort.center.toDisplayFormat()

            private fun toLocationPair(latLng: LatLng) = latLng.toDisplayFormat()

            private fun isSameLocation(centerPair: Pair<String, String>, locationPair: Pair<String, String>) = centerPair == locationPair

            // The format follows the default locale, so the decimal separator may vary, but both
            // sides pass through the same formatter and still compare consistently.
            private fun LatLng.toDisplayFormat(): Pair<String, String> =
                    format.format(latitude) to format.format(longitude)
        }
    }
}
