/*
 * Builds PaymentProfileSelection for dependency injection from providers of the driver account
 * source, the focus change interactor and the vehicle settings source. Each get call resolves all
 * three providers and passes them to newInstance, so each call creates a new selection object with
 * its own relay and state stream unless the caller keeps one. The create method only stores the
 * providers.
 */
package payment.profiles.domain

import app.config.DriverAccountSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import javax.inject.Provider

class PaymentProfileSelectionFactory(private val torbeRoInteractor: Provider<DriverAccountSource>,
                                     private val focusChangeInteractor: Provider<FocusChangeInteractor>,
                                     private val userAccountManager: Provider<VehicleSettingsSource>) : dagger.internal.Factory<PaymentProfileSelection> {
    override fun get() = newInstance(torbeRoInteractor.get(), focusChangeInteractor.get(), userAccountManager.get())

    companion object Factory {
        @JvmStatic
        fun create(torbeRoInteractor: Provider<DriverAccountSource>,
                   focusChangeInteractor: Provider<FocusChangeInteractor>,
                   userAccountManager: Provider<VehicleSettingsSource>) =
                PaymentProfileSelectionFactory(torbeRoInteractor, focusChangeInteractor, userAccountManager)

        fun newInstance(torbeRoInteractor: DriverAccountSource,
                        focusChangeInteractor: FocusChangeInteractor,
                        userAccountManager: VehicleSettingsSource) =
                PaymentProfileSelection(torbeRoInteractor, focusChangeInteractor, userAccountManager)
    }
}
