/*
 * Hands the license state stream from DriverLicenseStore and the given scheduler to the start/stop
 * base class, which delivers states to the bound view. It forwards submitted licenses to the
 * store.
 */
package account.pin.unlock.ui

import app.driverlicense.DriverLicenseStore
import app.driverlicense.LicenseState
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter

@Injectable
class UnlockAccountPresenter(
    scheduler: Scheduler,
    private val interactor: DriverLicenseStore,
) : SimpleStartStopPresenter<LicenseState>(
    interactor.getLicenseState(),
    scheduler,
) {
  /**
   * Returns nothing, so the outcome of a submission can only reach the view through the state
   * stream.
   */
  fun submitDriverLicense(driverLicense: String) {
    interactor.submitLicense(driverLicense)
  }
}
