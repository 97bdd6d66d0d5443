/*
 * Adapts MapModel, RentalStatusProvider and MapCameraController to the small interfaces that other
 * screens consume. Each method returns a new anonymous object that forwards to its argument on
 * demand. Results therefore reflect the argument's state when a member is used, not when the
 * adapter was built.
 */
package map

import app.map.MapController
import com.google.android.gms.maps.model.CameraPosition
import scopes.Injectable
import prebooking.observe.BooleanObservable
import rental.RentalStatusProvider
import ui.contracts.CompletableProvider
import ui.contracts.ObservableAwaiter
import ui.contracts.SheetHeightListener

class MapModule {
  @Injectable
  fun mapModelAwaiter(it: MapModel): ObservableAwaiter = object : ObservableAwaiter {
    // If the map is already set, the Single emits at once; otherwise it emits on the first setMap.
    override fun await(): io.reactivex.rxjava3.core.Single<MapController> = it.awaitMap()
  }

  @Injectable
  fun visibilityObserver(it: RentalStatusProvider): BooleanObservable =
      object : BooleanObservable {
        // Returns the provider's rentalStatus stream as is, with no filtering or distinct step.
        override fun observe(): io.reactivex.rxjava3.core.Observable<Boolean> = it.rentalStatus
      }

  @Injectable
  fun cameraPosition(it: MapModel): map2.MapModel =
      object : map2.MapModel {
        // Null until a map is set, because getMap returns null before setMap runs.
        override val cameraPosition: CameraPosition? get() = it.getMap()?.getCameraPosition()
      }

  @Injectable
  fun mapBoundsController(bounds: MapCameraController): SheetHeightListener =
      object : SheetHeightListener {
        override fun setOffsets(top: Int, bottom: Int) {
          // The top offset becomes the toolbar padding and the bottom offset becomes the
          // rental-view padding.
          bounds.updateMapPadding(
              bottomToolbarHeight = top,
              bottomRentalViewPadding = bottom
          )
        }

        override fun setHeight(height: Int) {
          // Only the panel height is passed here, so the offsets are set solely by setOffsets.
          bounds.updateMapPadding(panelHeight = height)
        }
      }

  @Injectable
  fun mapCompletable(it: MapModel): CompletableProvider = object : CompletableProvider {
    // Evaluated on each read, so every access asks the MapModel for a new Completable.
    override val completable: io.reactivex.rxjava3.core.Completable get() = it.awaitMapCompletion()
  }
}
