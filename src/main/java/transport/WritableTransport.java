package transport;

/**
 * The link side that writes received packets into a receive channel.
 */
public interface WritableTransport<T> {

  void readPacket(TransferCallback<T> callback);
}
