package callback;

/**
 * Receives what a vehicle connection reads: each message with the bytes of the frame it came in,
 * or the error that broke reading.
 */
public interface DataCallback<T> {
    void onData(T message, byte[] frame);

    void onError();
}
