/*
 * Exposes the state stream of PaymentProfileSelection to a view through the start/stop base class,
 * which receives that stream and the main scheduler. Both selection methods forward straight to
 * the same selection object.
 */
package payment.profiles.domain

import android.annotation.SuppressLint
import scopes.InjectableMarker
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import model.Vehicle

@InjectableMarker
class PaymentProfilePresenter(private val paymentProfileSelectorInteractor: PaymentProfileSelection,
                              private val mainScheduler: Scheduler) :
        SimpleStartStopPresenter<PaymentProfileState>(paymentProfileSelectorInteractor.profileStates, mainScheduler) {

    @SuppressLint("MissingDoc")
    fun selectDriverAccount(driverAccountId: Long) =
            paymentProfileSelectorInteractor.selectDriverAccount(driverAccountId)

    fun selectVehicle(vehicle: Vehicle) = paymentProfileSelectorInteractor.selectVehicle(vehicle)
}
