/*
 * When a Paused action arrives and the injected TordaVan's vehicle has hardware version HW42, this
 * asks the BMW SDK interactor to request provisioning for that vehicle's VIN, tagged as a
 * start-rental retry.
 */
package trip.garrario.retry

import trip.bmw.ExplicitBmwSdkRequestInteractor
import trip.bmw.ExplicitSdkRequestReason
import trip.model.TordaVan
import trip.garrario.redux.GarraRioAction
import vehicle.HardwareVersion

class GarraRioRetryHandler(
    private val tordaVan: TordaVan,
    private val explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor,
) : Function1<GarraRioAction, Unit> {

    /**
     * The class is a plain function of the action, so it can be invoked as a callback, and any
     * action other than Paused falls through with no effect.
     */
    override fun invoke(action: GarraRioAction) {
        when (action) {
            is GarraRioAction.Paused -> {
                // Only HW42 vehicles need an explicit SDK request on retry.
                when (tordaVan.vehicle.hardwareVersion) {
                    HardwareVersion.HW42 -> {
                        explicitBmwSdkRequestInteractor.requestProvisioning(
                            vin = tordaVan.vehicle.vin,
                            reason = ExplicitSdkRequestReason.START_RENTAL_RETRY,
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
