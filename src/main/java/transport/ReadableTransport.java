package transport;

/**
 * The link side that a send channel reads its frames out to: it writes one packet and reports
 * whether that worked.
 */
public interface ReadableTransport<T> {

  void writePacket(T packet, TransferCallback<Void> callback);
}
