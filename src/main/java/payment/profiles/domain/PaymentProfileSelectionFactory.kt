package payment.profiles.domain

import app.config.DriverAccountSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Each get resolves all three providers and builds a new PaymentProfileSelection, so instances
 * never share the vehicle selection relay.
 */
class PaymentProfileSelectionFactory(private val torbeRoInteractor: a_2<DriverAccountSource>,
                                     private val focusChangeInteractor: a_2<FocusChangeInteractor>,
                                     private val userAccountManager: a_2<VehicleSettingsSource>) : e_2<PaymentProfileSelection> {
    override fun get() = newInstance(torbeRoInteractor.get(), focusChangeInteractor.get(), userAccountManager.get())

    /**
     * create wraps the providers for deferred use; newInstance takes resolved dependencies and
     * constructs immediately.
     */
    companion object Factory {
        @JvmStatic
        fun create(torbeRoInteractor: a_2<DriverAccountSource>,
                   focusChangeInteractor: a_2<FocusChangeInteractor>,
                   userAccountManager: a_2<VehicleSettingsSource>) =
                PaymentProfileSelectionFactory(torbeRoInteractor, focusChangeInteractor, userAccountManager)

        fun newInstance(torbeRoInteractor: DriverAccountSource,
                        focusChangeInteractor: FocusChangeInteractor,
                        userAccountManager: VehicleSettingsSource) =
                PaymentProfileSelection(torbeRoInteractor, focusChangeInteractor, userAccountManager)
    }
}
