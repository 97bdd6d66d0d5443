/*
 * Bridges the BLE connectivity client to the SDK lifecycle through one process-wide instance,
 * created by initialize and fetched with getInstance. It sets the client's authorization from the
 * current permission, connects to the context's VIN, and turns connectivity states into lifecycle
 * notifications for a single ConnectionListener. Permission changes arrive through the
 * PermissionListener callbacks and set or clear that authorization. Order frames and time sync
 * requests go to the client, and their send results are mapped to BleSendResultType before
 * reaching the caller's listener. It also installs the global RxJava error handler, which
 * disconnects on most errors and passes each one to the listener.
 */
package app.ble;

import io.reactivex.Single;

import io.reactivex.plugins.RxJavaPlugins;

import com.polidea.rxandroidble2.exceptions.BleException;

import permission.PermissionInspector;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.SendResultType;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanException;
import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState;
import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.TimeSyncMode;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.internal.communication.SyncMode;
import de.sysalio.odm.techonlysdk.internal.communication.ble.BleSendResultType;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.vehicle.BleChipGeneration;

import velbetia.keystore.BleVersionInfo;

import app.permission.PermissionListener;
import app.permission.PermissionObjectKeyHolder;

import io.reactivex.exceptions.UndeliverableException;

import ble.connection.SendResult;

import ble.result.BleResult;

import protocol.message.Order;
import protocol.message.ProofOfKnowledge;

import vehicle.connectivity.ChannelInfo;
import vehicle.connectivity.ConnectionUpdate;
import vehicle.connectivity.ConnectivityManager2;

public class BleConnectionManager implements BleConnection, PermissionListener {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(BleConnectionManager.class);

    /**
     * Set only by initialize, and each call replaces it with a fresh instance; getInstance throws
     * until the first call.
     */
    private static BleConnectionManager instance;
    /**
     * Built per instance from the context; every connect, authorization, time and send call goes
     * through it.
     */
    private final ConnectivityManager2 bleClient;
    private final ConnectionContext vehicleSource;
    private final ConnectionListener connectionListener;
    private final PermissionInspector permissionProvider;
    /**
     * Handed to the client on connect and stopped when the client returns to IDLE.
     */
    private final BatchEventReceiver settings;

    private BleConnectionManager(ConnectionContext vehicleSource, PermissionInspector permissionProvider, ConnectionListener connectionListener, BatchEventReceiver settings) {
        this.vehicleSource = vehicleSource;
        bleClient = new ConnectivityManager2(vehicleSource.getContext());
        this.permissionProvider = permissionProvider;
        this.permissionProvider.addListener(this);
        this.connectionListener = connectionListener;
        this.settings = settings;
        // Installs a global RxJava handler that replaces any earlier one, so errors RxJava cannot
        // deliver to a subscriber land in onBleError. A later initialize installs the new
        // instance's handler in its place.
        RxJavaPlugins.setErrorHandler(this::onBleError);
    }

    private void onPermissionProvided(PermissionObjectKeyHolder permission) {
        logger.debug("Providing permission.");
        bleClient.setAuthorization(buildConnectionConfig(permission));
    }

    /**
     * Packs the permission's payload, signature and sequence bytes into a proof of knowledge, then
     * adds the vehicle id bytes and the current BLE version to form the client's authorization
     * config.
     */
    private ChannelInfo buildConnectionConfig(PermissionObjectKeyHolder permission) {
        ProofOfKnowledge proofOfKnowledge = new ProofOfKnowledge(permission.getPayloadBytes(), permission.getSignatureBytes(), permission.getSequenceBytes());
        return new ChannelInfo.Builder()
                .version(BleVersionInfo.getInstance().getVersion())
                .vehicleId(permission.getVehicleIdBytes())
                .proofOfKnowledge(proofOfKnowledge)
                .build();
    }

    /**
     * Only a VALID permission is pushed to the client. Otherwise authorization is left as it is
     * and connect still goes ahead, with onValid supplying the authorization if a valid permission
     * arrives later.
     */
    private void checkPermissionAndConnect() {
        if (permissionProvider.checkPermission().getValidity() == PermissionValidity.VALID) {
            logger.info("Trying to establish a connection with a valid permission.");
            onPermissionProvided(permissionProvider.getPermissionData());
        } else {
            logger.info("Trying to establish a connection with an invalid permission.");
        }
    }

    private void connectToVehicle(String vin) {
        bleClient.connect(
                vin,
                this::onConnectivityStateChanged,
                connectionListener::onError,
                settings);
    }

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            logger.error("BleConnectionManager not initialized.");
            throw new InternalVelbeTiaException("BleConnectionManager not initialized.");
        }
        return instance;
    }

    private void notifyDisconnected() {
        logger.info("Inform listeners for disconnected event");
        connectionListener.onStateChanged(LifecycleStateType.DISCONNECTED);
    }

    private void notifyError(LifecycleErrorReason reason) {
        logger.info("Inform listeners for error event");
        notifyStateChangeWithError(LifecycleStateType.ERROR, reason);
    }

    /**
     * Starts from an UNKNOWN reason with zero retry data. When the update carries an error, the
     * cast requires it to be a ScanException. SCAN_THROTTLE becomes the waiting type, any other
     * scan error keeps UNKNOWN, and both take the exception's retry suggestion. Example: a
     * throttle error suggesting 30000 yields SCAN_THROTTLE with 30000, while no error yields
     * UNKNOWN with 0.
     */
    private void notifyWaiting(ConnectionUpdate connectionUpdate) {
        logger.info("Inform listeners for waiting event");
        LifecycleWaitingType type = LifecycleWaitingType.UNKNOWN;
        LifecycleWaitingReason reason = new LifecycleWaitingReason(type, 0L);

        if (connectionUpdate.getError() != null) {
            ScanException scanException = (ScanException) connectionUpdate.getError();
            switch (scanException.getError()) {
                case SCAN_THROTTLE:
                    type = LifecycleWaitingType.SCAN_THROTTLE;
                    break;
            }
            reason = new LifecycleWaitingReason(type, scanException.getRetryDataSuggestion());
        }
        notifyStateChangeWithWaiting(LifecycleStateType.WAITING, reason);
    }

    private void notifyStateChange(LifecycleStateType state) {
        logger.info("Inform listeners for state change to {}", state);
        connectionListener.onStateChanged(state);
    }

    private void notifyStateChangeWithError(LifecycleStateType state, LifecycleErrorReason reason) {
        logger.info("Inform listeners for state change to {} with reason {}", state, reason);
        connectionListener.onStateChangedWithError(state, reason);
    }

    private void notifyStateChangeWithWaiting(LifecycleStateType state, LifecycleWaitingReason reason) {
        logger.info("Inform listeners for state change to {} with reason {}", state, reason.getType());
        connectionListener.onWaiting(state, reason);
    }

    static void initialize(ConnectionContext vehicleSource, PermissionInspector permissionProvider, ConnectionListener connectionListener, BatchEventReceiver settings) {
        logger.debug("New BLE Manager instance");
        instance = new BleConnectionManager(vehicleSource, permissionProvider, connectionListener, settings);
    }

    /**
     * Maps each client state to one lifecycle notification. AWAITING_BLE and SCANNING both report
     * SEARCHING, the five error states report ERROR with a matching reason, and WAITING carries a
     * waiting reason. IDLE also stops the settings receiver after reporting DISCONNECTED. A state
     * not named in the switch produces no notification.
     */
    private void onConnectivityStateChanged(ConnectionUpdate newState) {
        ConnectivityState connectivityState = newState.getState();
        logger.debug("Connectivity State: {}", connectivityState.name());
        switch (connectivityState) {
            case IDLE:
                notifyDisconnected();
                settings.stop();
                break;
            case AWAITING_BLE:
                notifyStateChange(LifecycleStateType.SEARCHING);
                break;
            case SCANNING:
                notifyStateChange(LifecycleStateType.SEARCHING);
                break;
            case WAITING:
                notifyWaiting(newState);
                break;
            case WAITING_FOR_PERMISSION:
                notifyStateChange(LifecycleStateType.WAITING_FOR_PERMISSION);
                break;
            case CONNECTING:
                notifyStateChange(LifecycleStateType.CONNECTING);
                break;
            case CONNECTED:
                notifyStateChange(LifecycleStateType.CONNECTED);
                break;
            case DISCONNECTING:
                notifyStateChange(LifecycleStateType.DISCONNECTING);
                break;
            case LOCATION_UNAUTHORIZED:
                notifyError(LifecycleErrorReason.LOCATION_UNAUTHORIZED);
                break;
            case LOCATION_NOT_ENABLED:
                notifyError(LifecycleErrorReason.LOCATION_NOT_ENABLED);
                break;
            case BLUETOOTH_NOT_ENABLED:
                notifyError(LifecycleErrorReason.BLUETOOTH_NOT_ENABLED);
                break;
            case UNRECOVERABLE:
                logger.warn("BLE is not recoverable. Go to error state.");
                notifyError(LifecycleErrorReason.UNRECOVERABLE);
                break;
            case APPLICATION_REGISTRATION_FAILED:
                notifyError(LifecycleErrorReason.APPLICATION_REGISTRATION_FAILED);
                break;
        }
    }

    /**
     * An UndeliverableException whose cause is a BleException is only logged at debug level and
     * the connection is kept. Any other throwable disconnects the client. In both cases the
     * throwable is then passed to the connection listener.
     */
    private void onBleError(Throwable throwable) {
        if (throwable instanceof UndeliverableException && throwable.getCause() instanceof BleException) {
            logger.debug("UndeliverableException occurred of the RxJava library. This is a known bug in RxJava.");
        } else {
            logger.error("BLE related error occurred!", throwable);
            disconnect();
        }
        connectionListener.onError(throwable);
    }

    /**
     * Both send callbacks map the client's SendResultType and give the caller's listener a
     * BleResult holding the mapped type and any exception. This one and onTimeSyncResult differ
     * only in their log text.
     */
    private void onOrderSent(ResultListener<BleResult> resultListener, SendResult sendResult) {
        SendResultType type = sendResult.getType();
        logger.debug("Sent order with result: {}", type);
        BleSendResultType resultType = mapSendResult(type);
        resultListener.onResult(new BleResult(resultType, sendResult.getException()));
    }

    private void onTimeSyncResult(ResultListener<BleResult> resultListener, SendResult sendResult) {
        SendResultType type = sendResult.getType();
        logger.debug("Time synchronization result: {}", type);
        BleSendResultType resultType = mapSendResult(type);
        resultListener.onResult(new BleResult(resultType, sendResult.getException()));
    }

    /**
     * Any value not listed maps to UNKNOWN.
     */
    private BleSendResultType mapSendResult(SendResultType type) {
        BleSendResultType resultType;
        switch (type) {
            case SUCCESS:
                resultType = BleSendResultType.SUCCESSFUL;
                break;
            case NO_CONNECTION:
                resultType = BleSendResultType.NO_CONNECTION;
                break;
            case SENDING_FAILED:
                resultType = BleSendResultType.FAILED;
                break;
            case INVALID_MESSAGE_FORMAT:
                resultType = BleSendResultType.INVALID_MESSAGE_FORMAT;
                break;
            case INVALID_MESSAGE_TYPE:
                resultType = BleSendResultType.INVALID_MESSAGE_TYPE;
                break;
            default:
                resultType = BleSendResultType.UNKNOWN;
        }
        return resultType;
    }

    /**
     * Synchronized so overlapping connect calls run one at a time. Authorization is pushed before
     * connecting, so a valid permission is already set when the client starts.
     */
    public synchronized void connect() {
        checkPermissionAndConnect();
        String vin = vehicleSource.getVelbeTiaContext().getVin();
        logger.debug("Connecting to {}", vin);
        connectToVehicle(vin);
    }

    /**
     * Delegates to the client's getTimeDiff with the direction that matches syncMode and returns
     * its value unchanged. A mode outside the two cases returns null, and a null syncMode throws
     * NullPointerException from the enum switch.
     */
    public Long syncTime(long ownTime, SyncMode syncMode) {
        Long diff = null;
        switch (syncMode) {
            case SYSTEM_TO_CSM:
                diff = bleClient.getTimeDiff(ownTime, TimeSyncMode.SYSTEM_CSM);
                break;
            case CSM_TO_SYSTEM:
                diff = bleClient.getTimeDiff(ownTime, TimeSyncMode.CSM_SYSTEM);
                break;
        }
        return diff;
    }

    /**
     * The client's result is routed through onTimeSyncResult, so the caller receives a mapped
     * BleResult.
     */
    public void requestTimeSync(ResultListener<BleResult> sendResultListener) {
        logger.info("Trigger time sync request.");
        bleClient.requestTimeSync(sendResult -> onTimeSyncResult(sendResultListener, sendResult));
    }

    /**
     * Receives everything this manager reports; SignalMonitor passes the lifecycle registry as
     * this listener.
     */
    interface ConnectionListener {
        void onWaiting(LifecycleStateType state, LifecycleWaitingReason reason);

        void onStateChanged(LifecycleStateType state);

        void onStateChangedWithError(LifecycleStateType state, LifecycleErrorReason error);

        void onError(Throwable throwable);
    }

    @Override
    public void onValid(PermissionObjectKeyHolder permission) {
        logger.info("Inform connection about permission update");
        onPermissionProvided(permission);
    }

    @Override
    public void onInvalid() {
        logger.info("Permission is no longer valid. Resetting authorization.");
        bleClient.invalidateAuthorization();
    }

    @Override
    public BleChipGeneration getChipGeneration(String vin) {
        BleVehicle.Generation pairedDeviceGeneration = bleClient.getGeneration(vin);
        logger.debug("Found BLE generation {}", pairedDeviceGeneration);

        if (pairedDeviceGeneration == null)
            return BleChipGeneration.UNKNOWN;

        switch (pairedDeviceGeneration) {
            case FBD5:
                return BleChipGeneration.FBD5;
            case CSM3_ER:
                return BleChipGeneration.CSM3_EXTERNAL_READER;
            case CSM3_IS:
                return BleChipGeneration.CSM3_INTERIM_SOLUTION;
            case CSM3_COMBOX:
                return BleChipGeneration.CSM3_COMBOX;
            case CSM4:
                return BleChipGeneration.CSM4;
            case CSM4R:
                return BleChipGeneration.CSM4R;
            case UNKNOWN:
                return BleChipGeneration.UNKNOWN;
            default:
                logger.info("Generation {} is not known.", pairedDeviceGeneration);
                return BleChipGeneration.UNKNOWN;
        }
    }

    @Override
    public Single<Integer> getRssi() {
        return bleClient.getRssi();
    }

    /**
     * Also called from onBleError for every error except an undeliverable BleException.
     */
    public void disconnect() {
        logger.info("Disconnect called");
        bleClient.disconnect();
    }

    /**
     * Sends the order through the client; onOrderSent maps the result before the caller's listener
     * sees it.
     */
    public void sendOrderFrame(Order order, ResultListener<BleResult> sendResultListener) {
        logger.debug("Sending order frame");

        bleClient.sendMessage(order, sendResult -> onOrderSent(sendResultListener, sendResult));
    }
}
