package transport;

import java.util.function.IntConsumer;

/**
 * Delivers each whole message received over a transport to the subscribed callback.
 */
public interface ReceiveChannel<T> {

  void subscribe(TransferCallback<T> callback, IntConsumer onError);
}
