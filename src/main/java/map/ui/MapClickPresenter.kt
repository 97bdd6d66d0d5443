/*
 * Turns map taps into destination selection. onMapClicked forwards the tapped LatLng to the
 * DestinationResolver, and while attached the presenter listens to its destination states on the
 * main thread. Only ShowNavigationDialog states reach the DestinationSelectionListener, with the
 * final argument true, and other states are ignored. onDetach disposes the subscription made in
 * onAttach.
 */
package map.ui

import android.annotation.SuppressLint
import android_base.AutoDispose
import app.overlay2.MapLifecycle
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import ui.contracts.DestinationSelectionListener
import rx.observers.subscribeStrictly as subscribeStrict

@Injectable
class MapClickPresenter(
  mapClickInteractor: DestinationResolver,
  mapNavigation: DestinationSelectionListener,
  mainThreadScheduler: Scheduler
) : MapLifecycle, AutoDispose by AutoDispose() {

  private val interactor = mapClickInteractor
  private val mapNavigation = mapNavigation
  private val mainThreadScheduler = mainThreadScheduler

  override fun onAttach() {
    interactor.observeDestinations()
        .observeOn(mainThreadScheduler)
        .subscribeStrict {
          when (it) {
            is DestinationResolver.DestinationState.ShowNavigationDialog -> {
              mapNavigation.onDestinationSelected(it.latLng, it.destination, true)
            }
            else -> Unit
          }
        }
        .autoDispose("MapClickPresenter.onStart")
  }

  override fun onDetach() {
    disposeAll()
  }

  @SuppressLint("MissingDoc") fun onMapClicked(latLng: LatLng) {
    interactor.submitLatLng(latLng)
  }
}
