/*
 * Turns the stream of GarraRioState into GarraRioAction events for the STARTING_RENTAL_IN_BG
 * stage. On entering that stage it stops the service through ServiceController and then waits for
 * the first DriverState other than UNDEFINED. If the driver is IDLE, it reads and clears one
 * stored background error, which becomes either a single GarraRioFailed or Resumed. For any other
 * driver state, every failure CowClient reports is forwarded as GarraRioFailed. Other stages
 * produce no actions, and because of switchMap a stage change disposes whichever inner flow was
 * running.
 */
package app.garrario.flow

import cow.CowError
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import cow.rental.GarraRioFailedException
import app.config.ServiceController
import rental.data.BleTimeoutExceptionBmw
import rx.model.Optional
import trip.garrario.GarraRioStage
import trip.garrario.bmw.service.GarraRioBackgroundErrorRepository
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

/**
 * Implements Function1, so an instance is applied directly to the state stream and returns the
 * action stream; it keeps no state beyond its four dependencies.
 */
class GarraRioEpic2(
    private val cowClient: CowClient,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val notificationUtil: ServiceController,
    private val backgroundErrorRepository: GarraRioBackgroundErrorRepository
) : Function1<io.reactivex.rxjava3.core.Observable<GarraRioState>, io.reactivex.rxjava3.core.Observable<GarraRioAction>> {

    override fun invoke(recursiveState: io.reactivex.rxjava3.core.Observable<GarraRioState>): io.reactivex.rxjava3.core.Observable<GarraRioAction> {
        // Example: stages A, A, STARTING_RENTAL_IN_BG, STARTING_RENTAL_IN_BG, B reach switchMap
        // three times (A, STARTING_RENTAL_IN_BG, B); only the middle one starts a flow, and B
        // disposes it.
        return recursiveState
            // React only when the stage changes, switching away from any previous flow
            .distinctUntilChanged { state: GarraRioState -> state.stage }
            .switchMap { state: GarraRioState ->
                if (state.stage == GarraRioStage.STARTING_RENTAL_IN_BG) {

                    // Runs as soon as the mapping lambda runs for the new stage, before the driver
                    // state is subscribed to. If the driver state source completes having emitted
                    // only UNDEFINED, firstOrError turns that into an error on the action stream.
                    notificationUtil.stopService()

                    // Wait for the first known driver state
                    cowDriverStateRepository
                        .driverState
                        .filter { driverState: DriverState ->
                            driverState !== DriverState.UNDEFINED
                        }
                        .firstOrError()
                        .flatMapObservable { driverState: DriverState ->

                            if (driverState == DriverState.IDLE) {
                                // Report the error left by the background start, then clear it
                                backgroundErrorRepository
                                    .getErrors
                                    .firstOrError()
                                    .doOnSuccess { backgroundErrorRepository.clearError() }
                                    .flatMap { throwable: Optional<out Throwable> ->
                                        if (throwable.value != null) {
                                            // doOnSuccess has already called clearError by this
                                            // point. Both cases use TECHNICAL_ERROR: a
                                            // BleTimeoutExceptionBmw gives BLE_TOO_FAR_AWAY, and
                                            // any other throwable gives UNDEFINED.
                                            val cowError =
                                                if (throwable.value is BleTimeoutExceptionBmw) {
                                                    CowError(
                                                        CowError.Group.TECHNICAL_ERROR,
                                                        CowError.Detail.BLE_TOO_FAR_AWAY
                                                    )
                                                } else {
                                                    CowError(
                                                        CowError.Group.TECHNICAL_ERROR,
                                                        CowError.Detail.UNDEFINED
                                                    )
                                                }

                                            io.reactivex.rxjava3.core.Single.just(
                                                GarraRioAction.GarraRioFailed(
                                                    GarraRioFailedException(cowError)
                                                )
                                            )
                                        } else {
                                            // An Optional whose value is null means no background
                                            // error was stored, so the flow resumes; either branch
                                            // emits exactly one action and then completes.
                                            io.reactivex.rxjava3.core.Single.just(GarraRioAction.Resumed)
                                        }
                                    }
                                    .toObservable()
                            } else {
                                // Here the stored background error is neither read nor cleared.
                                // Raw throwables are passed on without a CowError, and the
                                // listener stays active until the stage changes.
                                cowClient
                                    .listenToGarraRioFailed()
                                    .map { throwable: Throwable ->
                                        GarraRioAction.GarraRioFailed(
                                            throwable
                                        )
                                    }
                            }
                        }
                } else {
                    io.reactivex.rxjava3.core.Observable.empty()
                }
            }
    }
}
