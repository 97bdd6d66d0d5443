/*
 * Dagger members injector for TripDetailsMapView: injectMembers takes a CameraUpdates and a
 * ContextConsumer from their providers and assigns them to the view's cameraUpdates and mapContext
 * fields, in that order. The view's init block triggers this through its injector holder, which
 * skips it in edit mode. The static helpers set one field each, and create builds the injector
 * from the two providers.
 */
package trips.details.ui

import dagger.MembersInjector
import javax.inject.Provider
import map2.CameraUpdates
import ui.contracts.ContextConsumer

class TripDetailsMapViewMembersInjector(
  private val cameraUpdates: Provider<CameraUpdates>,
  private val mapContext: Provider<ContextConsumer>
) : MembersInjector<TripDetailsMapView> {

  override fun injectMembers(instance: TripDetailsMapView) {
    injectCameraUpdates(instance, cameraUpdates.get())
    injectMapContext(instance, mapContext.get())
  }

  companion object {
    @JvmStatic
    fun create(
      cameraUpdates: Provider<CameraUpdates>,
      mapContext: Provider<ContextConsumer>
    ): MembersInjector<TripDetailsMapView> =
      TripDetailsMapViewMembersInjector(cameraUpdates, mapContext)

    fun injectCameraUpdates(
      instance: TripDetailsMapView,
      cameraUpdates: CameraUpdates
    ) {
      instance.cameraUpdates = cameraUpdates
    }

    fun injectMapContext(
      instance: TripDetailsMapView,
      mapContext: ContextConsumer
    ) {
      instance.mapContext = mapContext
    }
  }

}
