package transport;

import java.util.function.IntConsumer;

/**
 * Sends whole messages over a transport; the callback gets the outcome of each message.
 */
public interface SendChannel<T> {

  void send(T message, TransferCallback<Void> callback, IntConsumer onError);
}
