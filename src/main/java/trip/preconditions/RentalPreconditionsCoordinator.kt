/*
 * Decides from a vehicle's hardware version whether rental actions must first go through the
 * precondition dialog, and passes the user's choices on to that dialog. Dialog work goes through a
 * Lazy interactor, so the interactor is only created when first used. cancel does not touch the
 * dialog; it only asks the provider to check the device state again.
 */
package trip.preconditions

import app.config.CompletableAction
import cow.driver.incoming.DriverState
import cow.lifecycle.application.CowPreconditions
import dagger.Lazy
import scopes.Injectable
import app.vehicle.PreconditionsInteractor
import io.reactivex.rxjava3.core.Single
import model.Vehicle
import trip.preconditions.PreconditionsMode.BLE
import trip.preconditions.RentalPrecondition.BLUETOOTH_PERMISSIONS
import trip.preconditions.RentalPrecondition.LOCATIONS
import trip.preconditions.RentalPrecondition.LOCATION_PERMISSION
import vehicle.HardwareVersion.HW42
import vehicle.HardwareVersion.HW43

@Injectable
class RentalPreconditionsCoordinator(
  private val rentalPreconditionsProvider: RentalPreconditionsProvider,
  private val dialog: Lazy<RentalPreconditionsDialogInteractor>,
  private val cow: CowPreconditions,
  private val bmwSdkStatus: CompletableAction
) : PreconditionsInteractor {

  override fun cancel() {
    rentalPreconditionsProvider.refresh()
  }

  /**
   * HW43 goes straight to the BLE dialog. HW42 first completes bmwSdkStatus and only then
   * subscribes to the dialog request, so an SDK error ends the Single with that error. Any other
   * version proceeds at once with requiredUserInteraction set to false.
   */
  override fun checkPreconditions(vehicle: Vehicle, mode: PreconditionsMode): Single<PreconditionsOutcome> {
    return when (vehicle.hardwareVersion) {
      HW43 -> requestPreconditions(mode = BLE)
      HW42 -> with(bmwSdkStatus) {
        execute().andThen(requestPreconditions(mode = BLE))
      }
      else -> Single.just(PreconditionsOutcome.CanProceedWithRentalActions(false))
    }
  }

  override fun observeDriverState(): Single<DriverState> {
    return cow.getCowRequestPreconditions()
  }

  override fun setDoNotAskAgain(doNotAskAgainChosen: Boolean) =
    dialog.get().handlePrecondition(LOCATION_PERMISSION, doNotAskAgainChosen)

  override fun proceed() = dialog.get().handlePrecondition(LOCATIONS)

  override fun proceedWithDoNotAskAgain(doNotAskAgainChosen: Boolean) =
    dialog.get().handlePrecondition(BLUETOOTH_PERMISSIONS, doNotAskAgainChosen)

  fun requestPreconditions(mode: PreconditionsMode): Single<PreconditionsOutcome> =
    dialog.get().preconditionsState(mode)
}
