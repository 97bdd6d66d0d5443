package cow.rental

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.util.audit.AuditLevel
import java.util.Date

/**
 * This interface defines the request part of the communication related to rental execution between the car radio and CoW.
 *
 * As usual all the communication will be based on messages sent by MQTT in a well defined topic format.
 *
 * A connection needs to be initialized [cow.client.CowGateway.start] and closed [cow.client.CowGateway.stop]
 * before and after sending any message.
 *
 * Once a session is established this API can be usually used before the rental creating and updating process starts.
 * From the moment a rental in the ready state is established, service requests should be only used to inform about the rental status,
 * car status and to send telemetry events.
 *
 * However, the remote door opening request can be sent also in the remaining rental states.
 * [requestUnlockEngine] can be also called after the rental expiring.
 *
 * Most of the request will need an authenticated session and in some case an active booking between the
 * car and the current user.
 *
 * Both success and failures does publish a response that should be handled using the callback defined at the initialization
 * of the [RentalService]. This applies also for requests producing no response.
 */
interface RentalRequests {
    /**
     * Final step to confirm the user request for rental start using an already available booking reference.
     *
     * It is sent from the car radio to CoW and can start only if there is an active and confirmed booking in the back-end of CoW.
     *
     * Without a rental started the other rental service methods cannot be called and the car will still prevent opening its doors.
     *
     * CoW will reply [cow.communication.events.fromServer.NewRentalEvent] with the created rental.
     *
     * @param request the request holding all data relative to the start rental request.
     */
    fun requestGarraRio(request: GarraRioRequest): Completable

    /**
     * Request to unlock the vehicle steering column in order to allow users to insert the car key use the keyless start of the vehicle and use it
     *
     * Right after sending the request a `300ms` sleep has to be added before finalizing the open action in order to allow proper unlocking.
     *
     * If the rental is in [cow.communication.data.RentalState.Ready] state the requests needs also valid rental information
     * and to be send after [requestGarraRio].
     *
     * If the rental is in [cow.communication.data.RentalState.Expired] state the request can be called even without any other rental information.
     *
     * CoW will reply with a [cow.communication.events.fromCar.TelematicsLockEvent] containing the door close command.
     */
    fun requestUnlockEngine(usageCorrelationId: String?): Completable

    /**
     * Reports that unlocking the engine failed.
     */
    fun sendUnlockEngineFailed(reason: String?, errorCode: Int?, errorMsg: String?): Completable

    /**
     * Request to handle the end of a rental.
     *
     * This has to be sent also when [cow.communication.data.RentalState.Expired] is received for notifying that the session is now closed.
     *
     * CoW will reply [SyveFenEvent] containing the parking suggestion and all the payment information.
     */
    fun requestSyveFen(usageCorrelationId: String?, hardwareVersion: String): Single<SyveFenEvent>

    /**
     * Starts the mobile end rental flow for the given vehicle position and end rental criteria.
     */
    fun startMobileVCS(
        vin: String,
        vehicleLatitude: Double,
        vehicleLongitude: Double,
        syveFenStartDate: Date,
        syveFenCriteria: List<String>
    ): Single<SyveFenEvent>

    // ------------------------------------------------------------------------------------------
    // CoW HW4.3
    // ------------------------------------------------------------------------------------------

    /**
     * Request from [cow.client.CowGateway] to get permission token used by pre-authorization flow
     *
     * usageCorrelationId
     * uniquely identifies requests within the journey
     * can be the CoWSessionId
     */
    fun requestPermissionToken(bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable

    /**
     * Send rental exchange finalization event to CoW.
     */
    fun prepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?): Completable

    /**
     * Unlike prepareRental, this takes only the correlation id and no hardware version or vin, so
     * callers can't pass vehicle identity here.
     */
    fun prepareSyveFen(usageCorrelationId: String?): Completable

    /**
     * Reports a failed rental start together with the connection state at that moment.
     */
    fun garraRioBmwFailed(
        hardwareVersion: String,
        reason: String?,
        errorCode: Int?,
        errorMsg: String?,
        usageCorrelationId: String?,
        bleConnectionState: String?,
        isAdvertising: Boolean?,
        rssi: Int?,
        bmwActionExecutionState: Map<String, String>?
    ): Completable

    /**
     * Send public notification of drunk-driving-request to back-end.
     */
    fun publishDrunkDrivingRequest(vin: String, locationId: Long): Single<DrunkDrivingEvent>

    /**
     * Interface for HW4.3 offline mode. Sends MobileVehicleStatusUpdate to push vehicle state to VCS so it can close rental to ensure correct payment.
     */
    fun publishMobileVehicleStatusUpdateEventHW43(
        vehicleStatus: HW43OfflineVehicleStatus,
        hardwareVersion: String,
        vin: String
    ): Completable

    /**
     * Requests the end of a rental using the offline vehicle status.
     */
    fun requestSyveFenOffline(
        offlineVehicleStatus: HW43OfflineVehicleStatus,
        hardwareVersion: String,
        usageCorrelationId: String?
    ): Single<SyveFenEvent>

    /**
     * Reports that the offline end of a rental failed.
     */
    fun sendOfflineSyveFenFailure(reason: String?, usageCorrelationId: String?, hardwareVersion: String): Completable

    // ------------------------------------------------------------------------------------------
    // Other
    // ------------------------------------------------------------------------------------------

    /**
     * Send error report on Android Studio (HW4.3) or Audit (HW4)
     */
    fun reportAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String? = null,
        details: Map<String, String>? = null,
        metrics: Map<String, Long>? = null,
        vin: String? = null
    ): Completable

    /**
     * Sends the user's feedback on a digital fueling transaction.
     */
    fun reportWelroNiaFeedback(
        vin: String,
        fuelingSurveyComment: String?,
        fuelingTransactionId: String,
        rating: Int,
        fuelingProvider: String
    ): Completable

    /**
     * Reports that the fueling pin was shown.
     */
    fun reportFuelingPinShown(hardwareVersion: String, vin: String, deviceId: String): Completable
}
