package map

import app.map.MapController
import com.google.android.gms.maps.model.CameraPosition
import di.Injectable
import prebooking.observe.BooleanObservable
import rental.RentalStatusProvider
import ui.contracts.CompletableProvider
import ui.contracts.ObservableAwaiter
import ui.contracts.SheetHeightListener

class MapModule {
  @Injectable
  fun mapModelAwaiter(it: MapModel): ObservableAwaiter = object : ObservableAwaiter {
    // Delegates to the model, so every awaiter shares the single stored map controller.
    override fun await(): fa.w_2<MapController> = it.awaitMap()
  }

  @Injectable
  fun visibilityObserver(it: RentalStatusProvider): BooleanObservable =
      object : BooleanObservable {
        override fun observe(): fa.o_2<Boolean> = it.getRentalStatus()
      }

  @Injectable
  fun cameraPosition(it: MapModel): map_v2.MapModel =
      object : map_v2.MapModel {
        // Null until a map controller has been set on the model, so callers must handle a missing
        // position.
        override fun getCameraPosition(): CameraPosition? = it.getMap()?.cameraPosition2
      }

  @Injectable
  fun mapBoundsController(bounds: MapViewBoundsLogic): SheetHeightListener =
      object : SheetHeightListener {
        override fun setOffsets(top: Int, bottom: Int) {
          // The sheet's top offset feeds the toolbar height and the bottom offset feeds the rental
          // view padding.
          bounds.updateOffsets(
              bottomToolbarHeight = top,
              bottomRentalViewPadding = bottom
          )
        }

        override fun setHeight(height: Int) {
          // Only the panel height changes here; the other offsets are left as they were.
          bounds.updateOffsets(panelHeight = height)
        }
      }

  @Injectable
  fun mapCompletable(it: MapModel): CompletableProvider = object : CompletableProvider {
    // Completes once a map controller is available, carrying no value.
    override fun getCompletable(): fa.a_2 = it.awaitMapCompletion()
  }
}
