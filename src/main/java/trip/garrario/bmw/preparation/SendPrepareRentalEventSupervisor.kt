/*
 * Sends a prepare-rental request for the rental-quote flow states of hardware version HW42. Flow
 * states from the interactor pass a filter on the driver-state stream and move to the I/O
 * scheduler. Each one is then paired with the latest usage correlation ID and becomes a
 * CowClient.prepareRental call. Errors from that call are dropped, so later states still get
 * through.
 */
package trip.garrario.bmw.preparation

import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import app.vehicle.GarraRioInteractor
import rx.extensions.filterBy as filterWhenLatest
import rx.model.Optional
import rx.observers.subscribeStrictly as completeAction
import trip.garrario.GarraRioState.ActiveFlowState.GoingThroughFlow
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable
import vehicle.HardwareVersion

@javax.inject.Singleton
class SendPrepareRentalEventSupervisor(
        private val cowDriverStateRepository: CowDriverStateRepository,
        private val cowClient: CowClient,
        private val userInGarraRioFlowProvider: GarraRioInteractor,
        private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
        private val velbeTiaDeviceIdProvider: DeviceIdentifiable,
        private val ioScheduler: Scheduler
) : Startable {

    // Asks the backend to prepare a rental for each HW42 start-rental flow state,
    // gated on the driver not being in the pending start-rental state.
    override fun start() {
        // withLatestFrom drops any flow state that arrives before the correlation ID stream has
        // emitted at least once. flatMapCompletable runs prepare calls concurrently, so a new
        // state does not wait for an earlier request to finish.
        userInGarraRioFlowProvider
            .fetchRentalQuote(HardwareVersion.HW42)
            .filterWhenLatest(cowDriverStateRepository.driverState) {
                it != DriverState.STARTRENTALPENDING
            }
            .observeOn(ioScheduler)
            .withLatestFrom(usageCorrelationIdProvider.correlationIdStream2, StatePairer)
            .flatMapCompletable { (garraRioState, usageCorrelationId) ->
                cowClient.prepareRental(
                    "HW42",
                    garraRioState.vehicle.vin,
                    velbeTiaDeviceIdProvider.deviceId,
                    usageCorrelationId.value
                ).onErrorComplete()
            }
            .completeAction()
    }

    /**
     * Stateless BiFunction for withLatestFrom; its Pair output is what the flatMapCompletable
     * lambda destructures into the flow state and the correlation ID.
     */
    private object StatePairer : io.reactivex.rxjava3.functions.BiFunction<GoingThroughFlow, Optional<String>, Pair<GoingThroughFlow, Optional<String>>> {
        override fun apply(state: GoingThroughFlow, usageCorrelationId: Optional<String>): Pair<GoingThroughFlow, Optional<String>> {
            return state to usageCorrelationId
        }

    }
}
