/*
 * Runs HW43 vehicle actions as lists of Invers BLE commands and audits the outcome. executeAction
 * maps an ActionsType to commands plus audit strings and hands them to sendInversCommands.
 * sendInversCommands pairs the Invers SDK and the HW43 connection manager from their repositories
 * and passes both to connectAndSend. connectAndSend checks the manager's Bluetooth state with
 * isConnected, applies a timeout built from BLUETOOTH_TIMEOUT_TIME and timeoutError, sends the
 * commands, adds the auth-data check from verifyAuthData and holds a client handle. Success and
 * failure both end in auditForRentedVehicle.
 */
package com.prironia.trip.hw43

import sysalio.velbetia.sdk.bluetooth.BluetoothClient
import sysalio.velbetia.sdk.bluetooth.BluetoothState
import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.i40.e
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.invers.InversBluetoothSdk
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rental.ConnectivityMode
import sysalio.velbetia.sdk.rental.RentalConnectivityModeProvider
import sysalio.velbetia.sdk.rentedvehicle.RentedVehicleRepository
import sysalio.velbetia.sdk.repository.Hw43VehicleConnectionManagerRepository
import sysalio.velbetia.sdk.repository.InversBluetoothSdkRepository
import sysalio.velbetia.sdk.rx.filterPresent
import sysalio.velbetia.sdk.rx.unwrapPresent
import com.prironia.rental.data.RentedVehicle
import com.prironia.trip.ble.BleActionAuditSender
import com.prironia.trip.ble.hw43.Hw43VehicleConnectionManager
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import com.melbebex.invers.bluetooth.command.InversCommand
import java.util.concurrent.TimeUnit

/**
 * Names the handle type that acquireClientHandle returns and deactivateClientHandle releases.
 */
private typealias ActivatedClient = BluetoothClient.Handle

/**
 * timeoutScheduler is used only for the connection timeout in connectAndSend.
 */
internal class Hw43ActionsInteractor(
    private val rentalConnectivityModeProvider: RentalConnectivityModeProvider,
    private val rentedVehicleRepository: RentedVehicleRepository,
    private val bleActionAuditSender: BleActionAuditSender,
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val hw43VehicleConnectionManagerRepository: Hw43VehicleConnectionManagerRepository,
    private val timeoutScheduler: u,
) {

    /**
     * Thrown by checkAuthDataWhileOffline when the SDK has no auth data and the connectivity mode
     * is anything but Online.
     */
    class OfflineWithNoAuthDataException :
        RuntimeException("User is offline with no authorization data")

    /**
     * Sends the BLE commands that belong to the given action to the vehicle.
     *
     * * If the Invers SDK has no auth data, the action fails with [OfflineWithNoAuthDataException]
     *   unless the connectivity mode is [ConnectivityMode.Online].
     * * The connection manager has to report [BluetoothState.Connected] within 15 seconds,
     *   otherwise the action fails with [BluetoothTimeoutException].
     * * A client handle is activated on subscribe and deactivated when the action terminates.
     * * The result is audited if the rented vehicle is a HW43 vehicle.
     */
    fun executeAction(actionType: ActionsType): sysalio.velbetia.sdk.i40.a {
        /**
         * For example, StartStopover gives [EngageImmobilizer, LockDoors], and EndStopover lists
         * the counterpart commands in reverse order. None of the three when expressions has an
         * else branch, so a new ActionsType value must be added to each of them before the code
         * compiles.
         */
        val commands = when (actionType) {
            ActionsType.StartStopover -> listOf(
                InversCommand.EngageImmobilizer,
                InversCommand.LockDoors
            )

            ActionsType.EndStopover -> listOf(
                InversCommand.UnlockDoors,
                InversCommand.DisengageImmobilizer
            )

            ActionsType.ReactivateEngine ->
                listOf(InversCommand.DisengageImmobilizer)
        }
        val auditMessage = when (actionType) {
            ActionsType.StartStopover -> "start stopover"
            ActionsType.EndStopover -> "end stopover"
            ActionsType.ReactivateEngine -> "unlock engine"
        }
        /**
         * Both stopover actions share the audit id "stopover" and differ only in auditMessage, for
         * example "end stopover".
         */
        val auditActionId = when (actionType) {
            ActionsType.StartStopover,
            ActionsType.EndStopover,
            -> "stopover"

            ActionsType.ReactivateEngine -> "unlock_engine"
        }
        return sendInversCommands(commands, auditMessage, auditActionId)
    }

    /**
     * Public, so callers can send any command list without the mapping in executeAction. The audit
     * strings go only to logSendFailure and logSendSuccess and are never sent to the vehicle.
     */
    fun sendInversCommands(
        commands: List<InversCommand>,
        auditMessage: String,
        auditId: String,
    ): sysalio.velbetia.sdk.i40.a {
        // The SDK and manager are combined with ::Pair and destructured for connectAndSend.
        // logSendFailure, logSendSuccess and logSendingCommands are attached as the failure,
        // success and subscription hooks.
        return v.d0(
            inversBluetoothSdkRepository.observe().filterPresent().g0(),
            hw43VehicleConnectionManagerRepository.observe().filterPresent().g0(),
            ::Pair
        )
            .w { (inversSdk, vehicleConnectionManager) ->
                connectAndSend(inversSdk, vehicleConnectionManager, commands)
            }
            .s { error -> logSendFailure(commands, auditId, auditMessage, error) }
            .r { logSendSuccess(auditId, auditMessage) }
            .u { logSendingCommands(commands, it) }
    }

    private fun connectAndSend(
        inversSdk: InversBluetoothSdk,
        vehicleConnectionManager: Hw43VehicleConnectionManager,
        commands: List<InversCommand>,
    ): sysalio.velbetia.sdk.i40.a {
        // Shared by the last two lambdas: acquireClientHandle assigns it, and
        // deactivateClientHandle reads it. Because the property is lateinit, the deactivation hook
        // depends on the acquisition hook having already run.
        lateinit var clientHandle: ActivatedClient
        // isConnected accepts only BluetoothState.Connected. The timeout is
        // BLUETOOTH_TIMEOUT_TIME, which is 15, in TimeUnit.SECONDS on timeoutScheduler, and its
        // fallback comes from timeoutError.
        return vehicleConnectionManager.bluetoothStateObservable()
            .d0(::isConnected)
            .g0()
            .U(
                BLUETOOTH_TIMEOUT_TIME,
                TimeUnit.SECONDS,
                timeoutScheduler,
                v.j { timeoutError(inversSdk) }
            )
            .w { sendCommands(inversSdk, commands, it) }
            .I(verifyAuthData(inversSdk))
            .u { clientHandle = acquireClientHandle(vehicleConnectionManager) }
            .q { deactivateClientHandle(clientHandle) }
    }

    /**
     * hasAuthData is read inside the lambda given to a.n, not when verifyAuthData itself is
     * called.
     */
    private fun verifyAuthData(inversSdk: InversBluetoothSdk): sysalio.velbetia.sdk.i40.a {
        return sysalio.velbetia.sdk.i40.a.n { obtainAuthDataIfMissing(inversSdk) }
    }

    /**
     * With auth data present, it logs and returns a.k(). Without it, it reads the connectivity
     * mode and applies checkAuthDataWhileOffline, so Online passes and any other mode raises
     * OfflineWithNoAuthDataException. Nothing here fetches auth data.
     */
    private fun obtainAuthDataIfMissing(inversSdk: InversBluetoothSdk): e {
        return if (inversSdk.hasAuthData()) {
            Logger.debug(LogScope.HW43_ACTIONS, "Auth data present, proceeding with actions")
            sysalio.velbetia.sdk.i40.a.k()
        } else {
            rentalConnectivityModeProvider.observeConnectivityMode().g0()
                .r(::checkAuthDataWhileOffline)
                .B()
        }
    }

    /**
     * The parameter holds a ConnectivityMode, and only ConnectivityMode.Online returns normally.
     */
    private fun checkAuthDataWhileOffline(authData: ConnectivityMode) {
        if (authData != ConnectivityMode.Online) {
            Logger.warn(
                LogScope.HW43_ACTIONS,
                "No auth data present while offline, cannot execute actions"
            )
            throw OfflineWithNoAuthDataException()
        }
    }

    /**
     * Audits with a null error, which sendAudit forwards to tryToSendResultAudit.
     */
    private fun logSendSuccess(auditActionId: String, auditMessage: String) {
        Logger.debug(LogScope.HW43_ACTIONS, "Commands sent successfully")
        auditForRentedVehicle(null, auditActionId, auditMessage)
    }

    /**
     * Logs the command list with the error, then audits with the same action id and message that
     * the success path uses.
     */
    private fun logSendFailure(
        commands: List<InversCommand>,
        auditActionId: String,
        auditMessage: String,
        e: Throwable,
    ) {
        Logger.error(LogScope.HW43_ACTIONS, "Failed to send $commands", e)
        auditForRentedVehicle(e, auditActionId, auditMessage)
    }

    /**
     * Reads the rented vehicle, applies isHw43Vehicle to it and hands it to sendAudit. The audit
     * is not returned, so it does not change the action's result.
     */
    private fun auditForRentedVehicle(
        error: Throwable?,
        action: String,
        message: String,
    ) {
        rentedVehicleRepository.observableGet()
            .g0()
            .unwrapPresent()
            .r(::isHw43Vehicle)
            .H { rentedVehicle -> sendAudit(action, message, error, rentedVehicle) }
    }

    private fun isHw43Vehicle(rentedVehicle: RentedVehicle): Boolean {
        return rentedVehicle.hardwareVersion == HardwareVersion.HW43
    }

    /**
     * The hardware version is fixed to HW43, matching the isHw43Vehicle check upstream, and the
     * vehicle is identified by its vin.
     */
    private fun sendAudit(
        action: String,
        message: String,
        error: Throwable?,
        rentedVehicle: RentedVehicle,
    ) {
        bleActionAuditSender.tryToSendResultAudit(
            HardwareVersion.HW43,
            action,
            message,
            rentedVehicle.vin,
            error
        )
    }

    private fun deactivateClientHandle(clientHandle: ActivatedClient) {
        clientHandle.deactivate()
    }

    private fun acquireClientHandle(
        vehicleConnectionManager: Hw43VehicleConnectionManager,
    ): ActivatedClient {
        return vehicleConnectionManager.activateClient(CLIENT_TAG)
    }

    /**
     * Sends the whole list in a single inversSdk.send call, keeping the list's order.
     */
    private fun sendCommands(
        inversSdk: InversBluetoothSdk,
        commands: List<InversCommand>,
        bluetoothState: BluetoothState,
    ): e {
        return inversSdk.send(commands)
    }

    /**
     * The exception carries the SDK's bluetoothState, not the state from the connection manager's
     * stream.
     */
    private fun timeoutError(inversSdk: InversBluetoothSdk): z<BluetoothState> {
        return v.t(BluetoothTimeoutException(inversSdk.bluetoothState))
    }

    private fun isConnected(bluetoothState: BluetoothState): Boolean {
        return bluetoothState == BluetoothState.Connected
    }

    private fun logSendingCommands(
        commands: List<InversCommand>,
        subscription: sysalio.velbetia.sdk.j40.b,
    ) {
        Logger.debug(LogScope.HW43_SDK, "Sending commands $commands")
    }

    /**
     * As a data class, its equality and toString include connectionState, and the message embeds
     * that state as well.
     */
    data class BluetoothTimeoutException(val connectionState: ConnectionState) :
        RuntimeException("Bluetooth connection timed out with state $connectionState")

    /**
     * CLIENT_TAG names the client that the connection manager activates for each send.
     */
    companion object {
        private const val BLUETOOTH_TIMEOUT_TIME = 15L
        private const val CLIENT_TAG = "hw43InRental"
    }
}
