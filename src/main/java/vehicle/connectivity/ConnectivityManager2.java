package vehicle.connectivity;

import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.APPLICATION_REGISTRATION_FAILED;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.AWAITING_BLE;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.CONNECTED;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.CONNECTING;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.DISCONNECTING;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.IDLE;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.SCANNING;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.UNRECOVERABLE;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.WAITING;
import static de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState.WAITING_FOR_PERMISSION;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.transport.message.TransportMessage;

import ble.connection.BleConnection;
import ble.connection.BleConnection2;
import ble.connection.SecureChannelHandshake;
import ble.connection.SendResultListener;

import ble.session.ConnectionManager;
import ble.session.LinkLayer;
import ble.session.Packet;
import ble.session.SessionContext;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;

import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.LinkLayerStatus;
import de.sysalio.odm.techonlysdk.blesdk.internal.datalink.playprotection.capabilities.SecurityCapabilities;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.BleVehicle;
import de.sysalio.odm.techonlysdk.blesdk.internal.discovery.VehicleScanner;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.NotSupportedException;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanError;
import de.sysalio.odm.techonlysdk.blesdk.internal.exception.ScanException;
import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.ConnectivityState;
import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.TimeSyncMode;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.security.KeyManagementException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callback.DataCallback;

import app.crypto.SecurityContext;

import protocol.message.Order;

import link.BleLink;
import link.BleLinkImpl;

/**
 * Provide connection setup capabilities to the BLE SDK. The library user should use the methods
 * {@link ConnectivityManager2#connect(String, ConnectivityStateListener, OneTimeRadarEventPresenter, DataCallback)}
 * and {@link ConnectivityManager2#connectWithMode(String, ConnectivityStateListener, OneTimeRadarEventPresenter, DataCallback, EncryptionMode)} to
 * initiate a connection and {@link #disconnect()} to end it.
 */
public class ConnectivityManager2 {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(ConnectivityManager2.class);

  /**
   * The lifecycle starts in and returns to this state; a new connect is accepted only from here.
   */
  private static final ConnectivityState initialState = ConnectivityState.IDLE;
  private static final long DEFAULT_RECONNECT_DELAY = 30000L;
  private final Map<String, BleVehicle.Generation> generations;
  private final CompositeDisposable subscriptions = new CompositeDisposable();
  private final RxBleClient bleClient;

  private final AuthorizationHolder authorization;
  private final VehicleMessenger messenger;
  private ConnectivityState state = initialState;
  private ConnectivityStateListener stateListener;

  /**
   * Tracks receive and send of BLE messages.
   */
  private BleConnection connection;
  private LinkLayer signalSource;

  private DataCallback<TransportMessage<byte[]>> messageCallback;
  private Disposable authorizationDisposable;
  private EncryptionMode encryptionMode;
  private Disposable waitingDisposable;
  private String vin;
  private boolean expectsConnection = false;
  /**
   * This is the delay in ms for the WAITING timer. A scan error's suggestion replaces it, and it
   * goes back to the 30000 ms default once a wait resolves.
   */
  private long retryDelay = DEFAULT_RECONNECT_DELAY;
  private OneTimeRadarEventPresenter errorHandler;

  /**
   * @param context the context of the consuming sdk.
   */
  public ConnectivityManager2(Context context) {
    this(RxBleClient.create(context), new HashMap<>(), new AuthorizationHolder());
  }

  /**
   * Reset fields that need to set for every connection.
   */
  private void clearConnection() {
    stateListener = null;
    messageCallback = null;
    subscriptions.clear();
    authorization.resetAuthorization();
    if (waitingDisposable != null) {
      waitingDisposable.dispose();
      waitingDisposable = null;
    }
  }

  private void disposeAuthorization() {
    if (authorizationDisposable != null) {
      logger.trace("Dispose authorization");
      authorizationDisposable.dispose();
      authorizationDisposable = null;
    }
  }

  /**
   * Set up a connection, calling the given callbacks when something important occurs during that. Vehicle
   * hand back their {@link ChannelInfo} at the same time or some time later. In case of late
   * authorization this connect method needs to be issue first and after that the authorization
   * must be provided by calling {@link ConnectivityManager2#setAuthorization(ChannelInfo)}.
   *
   * @param vin a vehicle identification number
   * @param stateListener a listener that is invoked when the connection passes a step in its setup
   * @param errorHandler a handler that is invoked when errors occur
   * @param messageCallback a callback that is invoked whenever a message arrives from the vehicle
   */
  public void connect(
      String vin,
      ConnectivityStateListener stateListener,
      OneTimeRadarEventPresenter errorHandler,
      DataCallback<TransportMessage<byte[]>> messageCallback) {
    connectWithMode(vin, stateListener, errorHandler, messageCallback, EncryptionMode.DEFAULT);
  }

  /**
   * Set up a connection, calling the given callbacks when something important occurs during that. Vehicle
   * hand back their {@link ChannelInfo} at the same time or some time later. In case of late
   * authorization this connect method needs to be issue first and after that the authorization
   * must be provided by calling {@link ConnectivityManager2#setAuthorization(ChannelInfo)}.
   *
   * @param vin a vehicle identification number
   * @param stateListener a listener that is invoked when the connection passes a step in its setup
   * @param errorHandler a handler that is invoked when errors occur
   * @param messageCallback a callback that is invoked whenever a message arrives from the vehicle
   * @param encryptionMode Used for transport layer encryption.
   */
  public void connectWithMode(
      String vin,
      ConnectivityStateListener stateListener,
      OneTimeRadarEventPresenter errorHandler,
      DataCallback<TransportMessage<byte[]>> messageCallback,
      EncryptionMode encryptionMode) {
    // The callbacks are stored before the check below, so a rejected call still replaces the
    // listener, error handler and message callback of the running lifecycle.
    this.stateListener = stateListener;
    this.messageCallback = messageCallback;
    this.errorHandler = errorHandler;
    // The check returns true when the call must be ignored, that is when the state is not IDLE or
    // a connection is already expected.
    if (canStartConnection()) {
      return;
    }

    // A connection that still exists also receives the new message callback.
    if (connection != null) {
      connection.enqueue(messageCallback);
    }

    logger.info("Start connecting with following options. Encryption is used when supported by the play protection security capabilities: {}", encryptionMode);

    this.vin = vin;
    this.encryptionMode = encryptionMode;

    // From IDLE this moves to AWAITING_BLE, which starts the BLE observation pipeline.
    setExpectsConnection(true);
  }

  /** Disconnect, closing the connection to the vehicle if one was established. */
  public void disconnect() {
    logger.debug("Disconnect called in state {}", this::getState);
    if (!expectsConnection && state != IDLE && state != UNRECOVERABLE && state != APPLICATION_REGISTRATION_FAILED) {
      transitionTo(ConnectionUpdate.of(DISCONNECTING));
      return;
    }
    setExpectsConnection(false);
  }

  public Long getTimeDiff(long receivedPhoneTimeStamp, TimeSyncMode mode) {
    return messenger.getTimeDifference(connection, receivedPhoneTimeStamp, mode);
  }

  public BleVehicle.Generation getGeneration(String vehicleId) {
    // A null id yields UNKNOWN. An id that was never connected yields null, because generations
    // are only recorded in connectToVehicle.
    return vehicleId == null ? BleVehicle.Generation.UNKNOWN : this.generations.get(vehicleId);
  }

  /**
   * Returns the signal strength of the connected vehicle.
   *
   * @return a source that emits the strength in dBm, or {@code null} without a link
   */
  public Single<Integer> getRssi() {
    return signalSource == null ? null : signalSource.getRssi();
  }

  /**
   * Provide the {@link ChannelInfo} authorization data. Setting the same authorization data twice
   * will have no effect. When different data replaces earlier non-default data while connecting
   * or connected, a restart of the lifecycle is forced.
   *
   * @param authorization the {@link ChannelInfo} object to replace any earlier one
   * @throws NullPointerException if auth is {@code null}
   */
  public void setAuthorization(@NonNull ChannelInfo authorization) {
    Objects.requireNonNull(authorization, "The authorization object must not be null");
    logger.trace("Authorization data provided: {}", authorization::toLogString);
    updateAuthorization(authorization);
  }

  /**
   * Invalidate a previously set {@link ChannelInfo}. A connecting or connected lifecycle is
   * restarted. In other states it has no immediate effect.
   */
  public void invalidateAuthorization() {
    logger.debug("Authorization will be invalidated.");
    updateAuthorization(
        AuthorizationHolder.defaultAuthorization);
  }

  /**
   * Sends the given message to the vehicle.
   *
   * @param order the message to send
   * @param callback this will receive the result
   */
  public void sendMessage(Order order, @NonNull SendResultListener callback) {
    messenger.sendCommand(connection, order, callback);
  }

  /**
   * Sends a time sync message to the vehicle.
   *
   * @param listener this will receive the result
   *
   */
  public void requestTimeSync(@NonNull SendResultListener listener) {
    messenger.requestTimeSyncMessage(connection, listener);
  }

  /**
   * Start the lifecycle without vehicle selection. The BLE SDK scans for all incoming BLE
   * advertisements that are recognized as vehicle advertisements. This lifecycle has no fixed
   * timeout. You might include you own time out to avoid a infinite triggered Bluetooth
   * discovery. {@link ConnectivityManager2} does NOT dispose the returned observable at
   * any time. The caller must dispose it after use.
   */
  public Observable<BleVehicle> startScan() {
    logger.info("Start scanning");
    // States that block scanning become errors in checkBleState. Only the first READY state starts
    // a scanner, so a later Bluetooth toggle does not start a second scan.
    return bleClient
        .observeStateChanges()
        .startWith(bleClient.getState())
        .doOnNext(ConnectivityManager2::checkBleState)
        .filter(ConnectivityManager2::isBleReadyForScan)
        .take(1)
        .flatMap(this::createScanner);
  }

  /**
   * Scans like {@link #startScan()} and emits the first vehicle with the given VIN. The caller
   * must dispose the returned observable after use.
   */
  public Observable<BleVehicle> scanForVehicle(String vin) {
    logger.info("Start scanning for vehicle");
    return startScan().filter(vehicle -> matchesVin(vin, vehicle)).take(1);
  }


  ConnectivityManager2(
          RxBleClient bleClient,
          Map<String, BleVehicle.Generation> generations,
          AuthorizationHolder authorization) {
    logger.info("CSM BLE SDK version {}", "1.7.2");
    this.bleClient = bleClient;
    this.generations = generations;
    this.authorization = authorization;
    this.messenger = new VehicleMessenger();
  }

  private static boolean isBleReadyForScan(RxBleClient.State state) {
    return state == RxBleClient.State.READY;
  }

  private ObservableSource<BleVehicle> createScanner(RxBleClient.State state) {
    return new VehicleScanner(bleClient).scanVehicles();
  }


  private static boolean matchesVin(String vin, BleVehicle vehicle) {
    // The VIN passed in is the argument to equals, so a null VIN never matches. The vehicle's own
    // VIN must not be null.
    return vehicle.getVin().equals(vin);
  }

  private static void checkBleState(RxBleClient.State state) {
    logger.info("BLE state is {}", state);
    switch (state) {
      case BLUETOOTH_NOT_AVAILABLE:
        throw new BleException("Bluetooth is not available on the device");
      case LOCATION_PERMISSION_NOT_GRANTED:
        throw new BleException("Location permissions were not granted");
      case BLUETOOTH_NOT_ENABLED:
        throw new BleException("Bluetooth is not enabled on the device");
      case LOCATION_SERVICES_NOT_ENABLED:
        throw new BleException("Location services are not enabled on the device");
      default:
        break;
    }
  }

  private SingleSource<SessionContext> onConnectionReady(final SessionContext context) {

    signalSource = context.getConnection().getConnection();
    context.setResponse(new BleLinkImpl(context.getConnection()));
    return Single.just(context);
  }

  /**
   * The vehicle's security capabilities decide the path. FALSE builds an unencrypted session from
   * the first non-default authorization. MANDATORY and AVAILABLE run the secure handshake first.
   */
  private ObservableSource<SecurityContext> selectHandshake(
      final SessionContext context) throws KeyManagementException {
    SecurityCapabilities securityCapabilities = context.getCharacteristic().getSecurityCapabilities();

    switch (securityCapabilities) {
      case FALSE:
        logger.trace("Waiting for authorization data to create session.");
        // Without encryption, input observation starts before any authorization is known. On the
        // handshake path it starts only after the handshake completes.
        context.getResponse().startObserving();
        return authorization.getAuthorizationObservable()
            .map(ConnectivityManager2::createSessionAuth);

      case MANDATORY:
      case AVAILABLE:
        logger.trace("Start handshake using encrypted channel");
        return SecureChannelHandshake.createHandshake(
                context.getResponse(),
                encryptionMode.getMode(),
                authorization.getAuthorizationObservable())
            .toObservable()
            .doOnNext(auth -> onHandshakeDone(context, auth));
      default:
        logger.error("Invalid security capabilities detected.");
        throw new IllegalArgumentException("Invalid security capabilities detected.");
    }
  }

  private static SecurityContext createSessionAuth(ChannelInfo authorization)
      throws KeyManagementException {
    logger.info("Obtained necessary auth data");
    SecurityContext securityContext = new SecurityContext();
    securityContext.restorePeerPublicKey(authorization.getChannelKey());
    securityContext.setSigningKey(authorization.getClientKey());
    return securityContext;
  }

  private static void onHandshakeDone(SessionContext context, SecurityContext response) {
    logger.debug("Handshake done. Start observing input stream.");
    context.getResponse().startObserving();
  }

  private ObservableSource<BleVehicle> scanForVin(RxBleClient.State state) {
    logger.trace("Start to scan for vin {}", this::getVin);
    return scanForVehicle(vin);
  }

  private Object getVin() {
    return vin;
  }

  private void onScanning(RxBleClient.State state) {
    transitionTo(ConnectionUpdate.of(SCANNING));
  }

  /**
   * Reports BLE states that prevent scanning to the state listener.
   */
  private void handleBleStateChange(RxBleClient.State state) {
    logger.info("BLE state is {}", state);
    switch (state) {
      case BLUETOOTH_NOT_AVAILABLE:
        // The state becomes UNRECOVERABLE before expectsConnection is dropped. That way
        // setExpectsConnection clears the connection instead of going through DISCONNECTING.
        transitionTo(ConnectionUpdate.of(ConnectivityState.UNRECOVERABLE));
        setExpectsConnection(false);
        break;
      case LOCATION_PERMISSION_NOT_GRANTED:
        notifyListener(ConnectionUpdate.of(ConnectivityState.LOCATION_UNAUTHORIZED));
        break;
      case BLUETOOTH_NOT_ENABLED:
        notifyListener(ConnectionUpdate.of(ConnectivityState.BLUETOOTH_NOT_ENABLED));
        break;
      case LOCATION_SERVICES_NOT_ENABLED:
        notifyListener(ConnectionUpdate.of(ConnectivityState.LOCATION_NOT_ENABLED));
        break;
      default:
        break;
    }
  }

  private static boolean isBleReady(RxBleClient.State state) {
    return state == RxBleClient.State.READY;
  }

  private static void onWaitingDisposed() {
    logger.debug("Disposed waiting state. Do nothing.");
  }

  /**
   * Moving to IDLE while a connection is still expected immediately restarts at AWAITING_BLE.
   */
  private void onWaitingResolved(Long delay) {
    logger.debug("Resolved waiting state.");
    retryDelay = DEFAULT_RECONNECT_DELAY;
    transitionTo(ConnectionUpdate.of(IDLE));
  }

  private void onConnected(BleConnection2 connection) {
    this.connection = connection;
    transitionTo(ConnectionUpdate.of(CONNECTED));
    subscribeRssi();
  }

  private void onAuthorizationProvided(ChannelInfo authorization) {
    if (state == WAITING_FOR_PERMISSION) {
      logger.debug("Authorization provided. Resolving waiting for permission state.");
      transitionTo(ConnectionUpdate.of(CONNECTING));
    } else {
      logger.trace(
          "Authorization provided but lifecycle is not in correct state. Doing nothing.");
    }
  }

  /**
   * Without authorization the lifecycle parks in WAITING_FOR_PERMISSION. The authorization stream
   * skips default values, so the first real value moves it to CONNECTING, and that state disposes
   * this subscription.
   */
  private void onVehicleFound(BleVehicle vehicle) {
    if (authorization.hasAuthorization()) {
      logger.trace("Authorization existing. Enter connecting state.");
      transitionTo(ConnectionUpdate.of(CONNECTING));
    } else {
      transitionTo(ConnectionUpdate.of(WAITING_FOR_PERMISSION));
      authorizationDisposable = authorization
          .getAuthorizationObservable()
          .subscribe(this::onAuthorizationProvided);
    }
  }

  private static Object describeGeneration(BleVehicle.Generation generation) {
    return generation;
  }

  private ObservableSource<SessionContext> connectToVehicle(BleVehicle vehicle) {
    BleVehicle.Generation generation = vehicle.getGeneration();
    logger.debug("Connecting with BLE generation {}", () -> describeGeneration(generation));
    // The generation is recorded under the vehicle's VIN so that getGeneration can report it
    // later.
    generations.put(vehicle.getVin(), generation);
    return ConnectionManager.connect(
        bleClient, vehicle, new Packet(this::onLinkStatus));
  }

  private void onLinkStatus(final LinkLayerStatus status) {
    switch (status) {
      case SOCKET_CLOSED:
        logger.info("Detected closed channel. Disconnecting.");
        break;
      case STREAM_CLOSED:
        logger.info("Detected closed stream. Disconnecting.");
        break;
      default:
    }
    // Only an established connection with a listener reacts to link status. Status reports in any
    // other state are only logged.
    if (state == CONNECTED && stateListener != null) {
      transitionTo(ConnectionUpdate.of(DISCONNECTING));
    }
  }

  private Object getState() {
    return state;
  }

  private void handleError(Throwable throwable) {
    logger.info("ConnectivityManager received exception.", throwable);
    // The error handler is told about every error before the state changes.
    errorHandler.present(throwable);
    if (throwable instanceof ScanException) {
      handleScanException((ScanException) throwable);
    } else if (throwable instanceof NotSupportedException) {
      logger.warn("The connection will be closed due to not supported functionality.");
      // disconnect clears expectsConnection and enters DISCONNECTING. The explicit IDLE afterwards
      // then clears the connection, because no reconnect is expected.
      disconnect();
      transitionTo(ConnectionUpdate.of(IDLE));
    } else {
      // Disposing the pipeline also runs onConnectionDisposed, so IDLE may be reached before
      // DISCONNECTING is entered here.
      subscriptions.clear();
      transitionTo(ConnectionUpdate.of(DISCONNECTING));
    }
  }

  private void handleScanException(final ScanException ex) {
    // A registration failure is final. Dropping expectsConnection first keeps the later IDLE from
    // starting a reconnect.
    if (ex.getError() == ScanError.APPLICATION_REGISTRATION_FAILED) {
      setExpectsConnection(false);
      transitionTo(ConnectionUpdate.ofError(APPLICATION_REGISTRATION_FAILED, ex));
      subscriptions.clear();
    }
    else {
      // Other scan errors wait for the delay the exception suggests and then retry through IDLE.
      retryDelay = ex.getRetryDataSuggestion();
      transitionTo(ConnectionUpdate.ofError(WAITING, ex));
    }
  }

  /**
   * This is the full lifecycle: BLE ready, SCANNING, scan for the VIN, authorization check, link
   * setup, handshake, connection, CONNECTED. Disposing the subscription reports IDLE through
   * onConnectionDisposed.
   */
  private void startBleObservation() {
    final Disposable bleDisposable = bleClient
        .observeStateChanges()
        .startWith(bleClient.getState())
        .doOnNext(this::handleBleStateChange)
        .filter(ConnectivityManager2::isBleReady)
        .take(1)
        .doOnNext(this::onScanning)
        .flatMap(this::scanForVin)
        .doOnNext(this::onVehicleFound)
        .flatMap(this::connectToVehicle)
        .flatMapSingle(this::onConnectionReady)
        .flatMap(this::selectHandshake, Pair::create)
        .flatMapSingle(this::createConnection)
        .doOnDispose(this::onConnectionDisposed)
        .subscribe(this::onConnected, this::handleError);

    subscriptions.add(bleDisposable);
  }

  private SingleSource<BleConnection2> createConnection(Pair<SessionContext, SecurityContext> pair) {
    logger.trace("Creating connection.");
    BleLink response = pair.first.getResponse();
    SecurityContext securityContext = pair.second;

    BleConnection2 bleConnection = new BleConnection2(response, encryptionMode.getMode(), securityContext);
    // The message callback is attached before the connection is emitted, so messages that arrive
    // right after CONNECTED are not lost.
    bleConnection.enqueue(messageCallback);
    return Single.just(bleConnection);
  }

  private void onConnectionDisposed() {
    logger.debug("Connection observable onDispose");
    transitionTo(ConnectionUpdate.of(IDLE));
  }

  private synchronized void setExpectsConnection(boolean expectsConnection) {

    logger.info("[EXPECTS CONNECTION] {} --> {}", this.expectsConnection, expectsConnection);
    // Repeated calls with the same value do nothing, so connect and disconnect can each be called
    // more than once.
    if (this.expectsConnection == expectsConnection) {
      logger.trace("Connection state did not change. Ignoring call.");
      return;
    }

    this.expectsConnection = expectsConnection;

    if (expectsConnection) {
      if (state == IDLE) {
        transitionTo(ConnectionUpdate.of(AWAITING_BLE));
      }
      // Without reconnect support the flag is cleared right away. A later IDLE then ends the
      // lifecycle instead of restarting it, and a new connect passes the expectsConnection check.
      if (!this.encryptionMode.isReconnectEnabled()) {
        this.expectsConnection = false;
      }
    } else {
      if (state == UNRECOVERABLE) {
        clearConnection();
      } else {
        transitionTo(ConnectionUpdate.of(DISCONNECTING));
      }
    }
  }

  private boolean canStartConnection() {
    if (state != initialState) {
      logger.info("BLE SDK is in state {}, which allows no further connection.", state);
      return true;
    }

    if (expectsConnection) {
      logger.info(
          "Already bound to a vehicle. No further attempt to scan for / connect to a vehicle.");
      return true;
    }
    return false;
  }

  /**
   * This can call itself, for example IDLE to AWAITING_BLE or DISCONNECTING to IDLE. Each nested
   * transition runs its own side effects before the outer call returns.
   */
  private synchronized void transitionTo(ConnectionUpdate connectionUpdate) {
    logger.info("[STATE] {} --> {}", state, connectionUpdate.getState());
    state = connectionUpdate.getState();

    // The listener is not told about the IDLE that sits between two attempts of a reconnect cycle.
    if (state != IDLE || !expectsConnection) {
      notifyListener(connectionUpdate);
    }

    switch (state) {
      case IDLE:
        if (connection != null) {
          connection.dispose();
        }
        connection = null;

        if (signalSource != null) {
          signalSource.dispose();
          signalSource = null;
        }

        // Reconnect cycle. No other actions needed to be triggered.
        if (expectsConnection) {
          transitionTo(ConnectionUpdate.of(AWAITING_BLE));
        } else {
          clearConnection();
        }
        break;
      case DISCONNECTING:
        disposeAuthorization();
        // If subscriptions exist, disposing them reaches IDLE through onConnectionDisposed. The
        // WAITING timer lives outside that pipeline, so with a timer pending IDLE is entered here
        // instead. With no subscriptions at all, IDLE follows directly.
        if (subscriptions.size() > 0) {
          subscriptions.clear();
          if (waitingDisposable != null) {
            transitionTo(ConnectionUpdate.of(IDLE));
          }
        }
        else {
          transitionTo(ConnectionUpdate.of(IDLE));
        }
        break;
      case AWAITING_BLE:
        startBleObservation();
        break;
      case CONNECTING:
        disposeAuthorization();
        break;
      case WAITING:
        logger.info("Waiting state reached. Resolve this state in {} ms", retryDelay);
        // This schedules a single retry after retryDelay ms. With the default of 30000 that is 30
        // seconds. Disposing it in clearConnection cancels the retry.
        waitingDisposable = Observable.timer(retryDelay, TimeUnit.MILLISECONDS)
            .doOnDispose(ConnectivityManager2::onWaitingDisposed)
            .subscribe(this::onWaitingResolved);
        break;
      default:
    }
  }

  private synchronized void notifyListener(ConnectionUpdate connectionUpdate) {
    if (stateListener != null) {
      stateListener.onUpdate(connectionUpdate);
    } else {
      logger.trace("No state listener registered to provide {}.", connectionUpdate::getState);
    }
  }

  private void subscribeRssi() {

    final Disposable disposable = messenger.observeRssi(connection, vin);

    if (disposable != null) {
      subscriptions.add(disposable);
    }
  }

  private void updateAuthorization(@NonNull ChannelInfo authorization) {
    ChannelInfo before = this.authorization.getAuthorization();

    // An equal value leaves everything unchanged, including the listeners of the authorization
    // stream.
    if (before.equals(authorization)) {
      logger.debug("Authorization update is not required. Same value was provided.");
      return;
    }

    this.authorization.setAuthorization(authorization);

    switch (state) {
      case IDLE:
      case AWAITING_BLE:
      case SCANNING:
      case WAITING:
      case WAITING_FOR_PERMISSION:
      case UNRECOVERABLE:
      case DISCONNECTING:
      case LOCATION_UNAUTHORIZED:
      case LOCATION_NOT_ENABLED:
      case BLUETOOTH_NOT_ENABLED:
        logger.debug("No connection attempt ongoing. No lifecycle restart necessary.");
        break;
      // CONNECTING and CONNECTED fall through to default on purpose.
      case CONNECTING:
      case CONNECTED:
        logger.debug("Connection is in state {}. May be reset.", this::getCurrentState);
      default:
        // Only case to request the lifecycle restart.
        if (AuthorizationHolder.defaultAuthorization.equals(before)) {
          logger.debug("Authorization update does not require a lifecycle restart.");
          break;
        }
        logger.info("Authorization update requires a lifecycle restart.");
        transitionTo(ConnectionUpdate.of(DISCONNECTING));
    }
  }

  private Object getCurrentState() {
    return state;
  }

  static class AuthorizationHolder {
    public static final ChannelInfo defaultAuthorization = ChannelInfo.DEFAULT;

    /**
     * Holds the current authorization. Starts with {@link #defaultAuthorization}.
     */
    private final BehaviorSubject<ChannelInfo> authorizationSubject =
        BehaviorSubject.createDefault(defaultAuthorization);
    private final Observable<ChannelInfo> authorizationStream = authorizationSubject
        .filter(AuthorizationHolder::isNotDefault)
        .doOnDispose(AuthorizationHolder::logDisposed);

    private static boolean isNotDefault(ChannelInfo newValue) {
      return !newValue.equals(ChannelInfo.DEFAULT);
    }

    private static void logDisposed() {
      logger.trace("Disposed authorization");
    }

    public boolean hasAuthorization() {
      return !defaultAuthorization.equals(authorizationSubject.getValue());
    }

    public void resetAuthorization() {
      setAuthorization(defaultAuthorization);
    }

    public Observable<ChannelInfo> getAuthorizationObservable() {
      return authorizationStream;
    }

    public ChannelInfo getAuthorization() {
      return authorizationSubject.getValue();
    }

    public void setAuthorization(ChannelInfo authorization) {
      authorizationSubject.onNext(authorization);
    }
  }
}
