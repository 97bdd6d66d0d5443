/*
 * Runs a check before a vehicle is rented or reserved. It asks the server for a check URL for the
 * vehicle, publishes a state telling the UI to show a web view when a URL comes back, and waits
 * for the outcome to arrive through publishResult. checkDrunkDriving drives the flow: stateEvents
 * carries progress out to observers, and resultRelay carries the web view's result back in. A
 * missing user name, a server error, a timeout or an empty URL each end in PROCEED, so the action
 * goes ahead. On PROCEED the vehicle is opened for rental or reserved; on ABORT the rental button
 * and the map focus are reset.
 */
package map.panel.ui.vehicle.domain

import account.UserAccountManager
import app.config.DeviceInfoProvider
import app.focus.FocusChangeInteractor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import cow.cow_client.CowClient
import scopes.Injectable
import java.util.concurrent.TimeUnit
import map.focus.NoFocus
import model.Vehicle
import reservation.actions.ReservationActions
import rental.data.DrunkDrivingInfo
import rental.data.DrunkDrivingRequestReason
import rental.data.DrunkDrivingResult
import rental.data.DrunkDrivingState
import rx.model.Optional
import rx.observers.subscribeStrictly as subscribeStrictlySingle
import vehicle2.OpenVehicleInteractor

@Injectable
class DrunkDrivingInteractor(
    private val cowClient: CowClient,
    private val mainScheduler: Scheduler,
    private val reservationInteractor: ReservationActions,
    private val openVehicleInteractor: OpenVehicleInteractor,
    private val rentalButtonAnimationInteractor: RentalButtonAnimationInteractor,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val appBuildConfig: DeviceInfoProvider,
    private val userAccountManager: UserAccountManager
) {

    /**
     * A PublishRelay keeps no last value, so a subscriber to stateEvents sees only the states
     * emitted after it subscribes.
     */
    private val stateRelay = PublishRelay.create<DrunkDrivingState>()
    /**
     * A result published while nothing is subscribed is dropped. requestDrunkDriving subscribes
     * only after it asks for the web view.
     */
    private val resultRelay = PublishRelay.create<DrunkDrivingResult>()

    private fun requestDrunkDriving(userUuid: String, vehicle: Vehicle, drunkDrivingRequestReason: DrunkDrivingRequestReason): Single<DrunkDrivingResult> {
        // This is emitted when the Single is built inside checkDrunkDriving's flatMap, before the
        // server call is subscribed on ioScheduler.
        stateRelay.accept(DrunkDrivingState.DrunkDrivingInProgress)

        return cowClient
            .sendDrunkDrivingRequest(vehicle.vin, vehicle.location.id)
            .map(DrunkDrivingUrlMapper()::apply)
            .timeout(3, TimeUnit.SECONDS, computationScheduler)
            .onErrorReturn { emptyOptionOnFailure(it) }
            .flatMap { urlPerhaps ->
                val url = urlPerhaps.component1()

                // Without a URL from the server there is nothing to check, so the flow goes on
                if (url.isNullOrEmpty()) {
                    Single.just(DrunkDrivingResult.PROCEED)
                } else {
                    // Ask for the web view to be shown, then wait for the result published from it
                    Completable
                        .fromAction {
                            // Emitting inside fromAction delays the state until subscription.
                            // andThen then subscribes to resultRelay right after, so a result
                            // published once the UI reacts is caught, and firstOrError keeps only
                            // the first one.
                            stateRelay.accept(
                                DrunkDrivingState.DrunkDrivingNeedToShowWebView(
                                    DrunkDrivingInfo(
                                        url,
                                        userUuid,
                                        vehicle.vin,
                                        vehicle.location.id,
                                        appBuildConfig.appVersion,
                                        drunkDrivingRequestReason
                                    )
                                )
                            )
                        }
                        .andThen(resultRelay)
                        .firstOrError()
                }
            }
            .subscribeOn(ioScheduler)
    }

    /**
     * The first value of the user name stream is used. If that stream fails, the request still
     * goes out, and any error left in the chain becomes PROCEED, so this method itself never ends
     * in an error.
     */
    fun checkDrunkDriving(vehicle: Vehicle, drunkDrivingRequestReason: DrunkDrivingRequestReason) {
        userAccountManager
            .uniqueUserNameStream
            .firstOrError()
            .onErrorReturn { emptyOptionOnError(it) }
            .flatMap { uniqueNamePerhaps ->
                val userUuid = uniqueNamePerhaps.component1()

                // A missing name is replaced by an empty string instead of stopping the check.
                requestDrunkDriving(userUuid ?: "", vehicle, drunkDrivingRequestReason)
            }
            .onErrorReturn { proceedOnError(it) }
            .observeOn(mainScheduler)
            .subscribeStrictlySingle { result ->

                stateRelay.accept(DrunkDrivingState.Idle)

                // Idle is emitted before branching, so the UI leaves the check whatever the
                // result. Results other than PROCEED and ABORT do nothing more.
                when (result) {
                    DrunkDrivingResult.PROCEED -> {
                        // RENTAL hands the vehicle to updateVehicle. Any other reason resets the
                        // button to IDLE and then reserves the vehicle.
                        if (drunkDrivingRequestReason == DrunkDrivingRequestReason.RENTAL) {
                            openVehicleInteractor.updateVehicle(vehicle)
                        } else {
                            rentalButtonAnimationInteractor.setState(RentalButtonAnimationInteractor.PanelRentalState.IDLE)
                            reservationInteractor.reserve(vehicle)
                        }
                    }

                    // ABORT neither rents nor reserves. It resets the button and clears the map
                    // focus.
                    DrunkDrivingResult.ABORT -> {
                        rentalButtonAnimationInteractor.setState(RentalButtonAnimationInteractor.PanelRentalState.IDLE)
                        focusChangeInteractor.setFocus(NoFocus)
                    }

                    else -> {
                    }
                }
            }
    }

    /**
     * This is called from the web view side. It takes effect only while requestDrunkDriving is
     * waiting on resultRelay.
     */
    fun publishResult(result: DrunkDrivingResult) {
        resultRelay.accept(result)
    }

    /**
     * The relay is exposed as an Observable, so callers can read states but cannot push them.
     */
    val stateEvents: Observable<DrunkDrivingState>
        get() = stateRelay

    /**
     * This emits DrunkDrivingInProgress, not Idle, to current subscribers. It does not touch
     * resultRelay or a pending wait.
     */
    fun reset() {
        stateRelay.accept(DrunkDrivingState.DrunkDrivingInProgress)
    }

    /**
     * These helpers ignore their Throwable and return the fallback values used by the chains
     * above.
     */
    companion object {
        private fun emptyOptionOnFailure(it: Throwable) = Optional.empty<String>()

        private fun emptyOptionOnError(it: Throwable) = Optional.empty<String>()

        private fun proceedOnError(it: Throwable) = DrunkDrivingResult.PROCEED
    }
}
