/*
 * Writes BMW SDK connection states to the GarraRio audit log while the user is going through the
 * flow with a preparation expected. start maps each flow state to a preparing flag, drops repeated
 * flags, and moves work to the io scheduler. It then subscribes to the SDK state stream while the
 * flag is true. When the flag turns false, that subscription is cancelled. Each logged state is
 * tagged with Place.PREPARE_RENT.
 */
package trip.garrario.bmw.ble

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import javax.inject.Singleton
import app.vehicle.GarraRioInteractor as UserInStartRentalFlowProvider
import rx.observers.subscribeStrictly as subscribeStrict
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioState

@Singleton
class PreconnectionLifecycleLogSupervisor(
    private val userInGarraRioFlowProvider: UserInStartRentalFlowProvider,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val bmwSdkRepository: BmwSdkRepository,
    private val ioScheduler: Scheduler,
) : Startable {

    /**
     * distinctUntilChanged must come before switchMap. Without it, every flow emission that keeps
     * the flag true would restart the SDK state subscription.
     */
    override fun start() {
        userInGarraRioFlowProvider.observe()
            .map(PreparingStateFilter)
            .distinctUntilChanged()
            .observeOn(ioScheduler)
            .switchMap { isPreparing ->
                if (isPreparing) {
                    bmwSdkRepository.switchOnSdk { bmwSdk ->
                        bmwSdk.observeState()
                    }
                } else {
                    // The empty stream completes at once, so nothing is logged until the flag
                    // turns true again, while the outer flow stream keeps running.
                    Observable.empty()
                }
            }
            .subscribeStrict { state ->
                garraRioAuditLogger.logConnectionState(state, GarraRioAuditLogger.Place.PREPARE_RENT)
            }
    }

    // True only while the user goes through the flow and a preparation is expected.
    private object PreparingStateFilter : (GarraRioState) -> Boolean by { state ->
        state is GarraRioState.ActiveFlowState.GoingThroughFlow && state.preparationExpected
    }
}
