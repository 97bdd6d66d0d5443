/*
 * Forwards a SendResult to the listener given at construction; with a null listener the result is
 * only logged as a warning and dropped.
 */
package ble.connection;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

public class SendResultNotifier {
  private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(SendResultNotifier.class);

  private final SendResultListener listener;


  public SendResultNotifier(final SendResultListener listener) {
    this.listener = listener;
  }

  public static SendResultNotifier create(final SendResultListener listener) {
    return new SendResultNotifier(listener);
  }


  /**
   * Calls the listener on the calling thread.
   */
  public void deliver(final SendResult result) {
    if (listener != null) {
      listener.onResult(result);
    } else {
      LOGGER.warn("No result listener is set to deliver result {}", result);
    }
  }


}
