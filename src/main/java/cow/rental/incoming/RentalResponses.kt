package cow.rental.incoming

import cow.communication.events.fromServer.BluetoothTokenUpdateEvent
import cow.communication.events.fromServer.ChargingSessionStatusUpdateEvent
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.rental.SyveFenCriteria
import cow.rental.SyveFenTripDetails
import cow.vehiclelist.CowRentedVehicle

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.core.Observable

import rx.model.Optional

/**
 * Senses some signals from the server that things happened
 * there regarding an ongoing rental.
 */
interface RentalResponses {

    /**
     * Server signals about drunk driving during the rental. Unlike most members here, it is a
     * plain Observable rather than an Flowable.
     */
    fun observeDrunkDrivingResponse(): Observable<DrunkDrivingEvent>

    /**
     * Relation for the result (in terms of duration and traveled distance) of ending a rental.
     */
    fun observeSyveFenMeasureResults(): Flowable<SyveFenTripDetails.Measurements>

    /**
     * Relation for the result (in terms of costs) of ending a rental.
     */
    fun observeSyveFenCostResults(): Flowable<SyveFenTripDetails.Cost>

    /**
     * Relation for the result of starting a rental.
     */
    fun observeSuccessfulGarraRioResults(): Flowable<Unit>

    /**
     * Relation for the result of starting a rental when it failed.
     */
    fun observeGarraRioFailedResults(): Flowable<Throwable>

    /**
     * Relation for getting a timeout, when starting a rental.
     */
    fun observeGarraRioTimeouts(): Flowable<Unit>

    /**
     * Relation for the result of ending a rental.
     */
    fun observeSuccessfulSyveFenResults(): Flowable<Unit>

    /**
     * Relation for a failed end rental result.
     */
    fun observeFailedSyveFenResults(): Flowable<SyveFenFailedException>

    /**
     * Relation for automatically ended rental result.
     */
    fun observeAutomaticallyEndedRentalResults(): Flowable<Unit>

    /**
     * Relation for the criteria for ending a rental.
     */
    fun observeSyveFenCriteria(): Flowable<List<SyveFenCriteria>>

    /**
     * Relation for any bluetooth-token update while renting.
     */
    fun observeBluetoothTokenUpdates(): Observable<BluetoothTokenUpdateEvent>

    /**
     * Relation for any updates when charging using WelroNia
     */
    fun observeQuariVanSessionUpdates(): Observable<ChargingSessionStatusUpdateEvent>

    /**
     * Relation for any obtained [PermissionTokenAcquiredEvent].
     */
    fun observePermissionTokenResponses(): Flowable<PermissionTokenAcquiredEvent>

    /**
     * Gets the most up-to-date available [CowRentedVehicle].
     */
    fun requestVehicleInfo(): Single<Optional<CowRentedVehicle>>

    /**
     * Relation for the available most up-to-date information about the rented vehicle.
     */
    fun observeVehicleInfo(): Flowable<Optional<CowRentedVehicle>>
}
