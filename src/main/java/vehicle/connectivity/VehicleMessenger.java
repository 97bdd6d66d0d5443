/*
 * Sends orders and time sync requests to a vehicle connection and watches its signal strength.
 * Each public method takes the connection from its caller, so the messenger holds only the send
 * executor and the rate limit timestamp. A send first passes through prepareSend, which answers at
 * once when there is no connection. It then goes through dispatch to a single background thread,
 * where executeSend turns any thrown exception into a failure result. Only time sync requests go
 * through the rate limit.
 */
package vehicle.connectivity;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import androidx.annotation.NonNull;

import app.transport.message.OpcodeMessage;
import app.transport.message.OrderMessage;
import app.transport.message.TransportMessage;

import ble.connection.BleConnection;
import ble.connection.SendResult;
import ble.connection.SendResultListener;
import ble.connection.SendResultNotifier;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.SendResultType;
import de.sysalio.odm.techonlysdk.blesdk.internal.vehicle.access.TimeSyncMode;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import protocol.message.Order;

/**
 * This class sends messages to the vehicle and observes the signal strength of a connection.
 */
public class VehicleMessenger {

  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(VehicleMessenger.class);

  /**
   * Spacing in milliseconds that sendRateLimited enforces between time sync requests.
   */
  private static final long MIN_INTERVAL_BETWEEN_SENDS = 10000L;

  /**
   * One worker thread, so queued sends run one at a time in the order they were dispatched, off
   * the caller's thread.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Holds -1 until the first rate limited send, which makes the first request always pass the
   * check.
   */
  private volatile long lastSendTimestamp = -1;

  /**
   * Sends the message unless another one was sent within the limit. It will not send message
   * that are triggered within the limit.
   *
   * @param message the message to be sent.
   */
  private synchronized void sendRateLimited(final BleConnection connection,
      TransportMessage<byte[]> message, @NonNull SendResultNotifier sendResultNotifier) {

    final long now = System.currentTimeMillis();
    // The check uses >=, so a request exactly 10000 ms later is still dropped. With a last send at
    // 1000, a request at 11000 is omitted and one at 11001 is sent.
    if (lastSendTimestamp != -1 && lastSendTimestamp + MIN_INTERVAL_BETWEEN_SENDS >= now) {
      logger.info("Trigger interval to short. Omit message {}", message.getType());
      // An omitted request returns without delivering any result to its notifier.
      return;
    }

    logger.trace(
        "Last run {}, now {}, diff {}", this::getLastSendTimestamp, () -> now, () -> elapsedSince(now));

    // The timestamp is taken when the send is queued, not when the send completes.
    lastSendTimestamp = now;
    dispatch(connection, message, sendResultNotifier);
  }

  /**
   * Creates the notifier for the given listener. Without a connection the listener receives
   * {@link SendResultType#NO_CONNECTION} and {@code null} is returned.
   */
  private SendResultNotifier prepareSend(BleConnection connection, SendResultListener resultListener) {
    final SendResultNotifier sendResultNotifier = SendResultNotifier.create(resultListener);

    if (connection == null) {
      logger.warn("No connection established to send message.");
      // The listener hears NO_CONNECTION right away, and the null return tells callers not to
      // dispatch.
      sendResultNotifier.deliver(SendResult.ofType(SendResultType.NO_CONNECTION));
      return null;
    }
    return sendResultNotifier;
  }

  private void dispatch(BleConnection connection, TransportMessage<byte[]> message,
      SendResultNotifier sendResultNotifier) {
    logger.trace("Trying to send message {}", message::getType);

    executor.execute(() -> executeSend(connection, message, sendResultNotifier));
  }

  private static void executeSend(BleConnection connection, TransportMessage message,
      SendResultNotifier sendResultNotifier) {
    try {
      // Runs on the executor thread, so the result reaches the notifier from there.
      connection.send(message, sendResultNotifier);
    } catch (Exception exception) {
      logger.error("Sending the message failed for unknown reason", exception);
      // An exception from send is reported to the listener as SENDING_FAILED, so it does not
      // escape into the executor.
      sendResultNotifier.deliver(
          SendResult.ofError(SendResultType.SENDING_FAILED, exception));
    }
  }

  /**
   * Returns null without a connection. Otherwise the caller owns the returned disposable and must
   * dispose it to stop polling.
   */
  public Disposable observeRssi(BleConnection link, String vin) {
    if (link == null) {
      logger.info("No RSSI logging possible. No connection established.");
      return null;
    }

    // Reads the RSSI at once and then every 3 seconds, and logs only the weak readings. Because of
    // flatMapSingle, a slow read does not hold back the next tick.
    final Disposable disposable = Observable
        .interval(0, 3, TimeUnit.SECONDS)
        .flatMapSingle(tick -> VehicleMessenger.readRssi(link, tick))
        .filter(VehicleMessenger::isWeakSignal)
        .doOnDispose(VehicleMessenger::onRssiStop)
        .subscribe(rssi -> VehicleMessenger.logLowSignal(vin, rssi));
    return disposable;
  }

  private static void logLowSignal(String vin, Integer rssi) {
    logger.debug("Low signal strength detected for VIN {}: {}", () -> vin, () -> rssi);
    logger.warn("Low signal strength detected: {}", rssi);
  }

  private static void onRssiStop() {
    logger.debug("Stop observing the signal strength.");
  }

  private static boolean isWeakSignal(Integer i) {
    // The cutoff is strict: -86 dBm counts as weak, while -85 does not.
    return i < -85;
  }

  private static SingleSource<Integer> readRssi(BleConnection link, Long tick) {
    return link.getRssi().onErrorResumeNext(VehicleMessenger::onRssiError);
  }

  private static SingleSource onRssiError(Throwable e) {
    logger.warn("An error occurred while observing the signal strength.", e);
    // A failed read becomes a Single that never emits. That tick yields nothing, but the interval
    // keeps running instead of ending with an error.
    return Single.never();
  }

  private static Object describeMode(final TimeSyncMode mode) {
    return mode;
  }

  /**
   * Sends the given message to the vehicle.
   *
   * @param order the message to send
   */
  public void sendCommand(BleConnection connection, Order order,
      @NonNull SendResultListener resultListener) {
    SendResultNotifier sendResultNotifier = prepareSend(connection, resultListener);

    if (sendResultNotifier != null) {
      // Orders bypass the rate limit and are only queued on the executor.
      dispatch(connection, new OrderMessage(order.encode()), sendResultNotifier);
    }
  }

  /**
   * Sends time sync request message to the vehicle.
   *
   * @param resultListener callback to received result.
   */
  public void requestTimeSyncMessage(BleConnection connection,
      @NonNull SendResultListener resultListener) {
    logger.info("Requesting time sync");
    SendResultNotifier sendResultNotifier = prepareSend(connection, resultListener);

    if (sendResultNotifier != null) {
      // Only this path applies the 10-second limit.
      sendRateLimited(connection, new OpcodeMessage(OpcodeV2.TIME_SYNC_REQUEST), sendResultNotifier);
    }
  }

  /**
   * Converts the given time using the CSM time difference of the connection.
   *
   * @param receivedPhoneTimeStamp the systems time [ms]
   * @param mode the direction of conversion
   * @return the converted time or {@code null} without an connection or processed time sync.
   */
  public Long getTimeDifference(BleConnection connection, final long receivedPhoneTimeStamp,
      TimeSyncMode mode) {
    logger.info("Time diff was requested");
    logger.debug("Time diff was requested with mode {}", () -> describeMode(mode));

    Long timeDiff = null;

    // A null last seen value means no time sync has been processed, so no conversion is possible.
    if (connection == null || connection.getLastSeen() == null) {
      logger.warn("Time sync was requested but no connection is present or no time sync "
          + "message was processed yet.");
      return null;
    }

    Long csmTimeDiff = connection.getLastSeen();

    // SYSTEM_CSM adds the stored difference and CSM_SYSTEM subtracts it. With a difference of 500
    // and an input of 1000, they give 1500 and 500. Any other mode leaves the result null.
    switch (mode) {
      case SYSTEM_CSM:
        timeDiff = csmTimeDiff + receivedPhoneTimeStamp;
        break;
      case CSM_SYSTEM:
        timeDiff = receivedPhoneTimeStamp - csmTimeDiff;
        break;
    }

    logger.trace(
        "Time delta {} ms of input time {} and CSM time diff {}",
        timeDiff, receivedPhoneTimeStamp, csmTimeDiff);

    return timeDiff;
  }

  private Object getLastSendTimestamp() {
    return lastSendTimestamp;
  }

  private Object elapsedSince(long now) {
    return lastSendTimestamp - now;
  }
}
