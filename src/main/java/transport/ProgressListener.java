package transport;

/**
 * Told how many bytes of the message being received have arrived so far.
 */
public interface ProgressListener {

  void onProgress(int receivedBytes);
}
