package transport;

import channel.TransferResult;

/**
 * Receives the result of one transfer: the value on success, the error otherwise.
 */
public interface TransferCallback<T> {

  void accept(TransferResult<T> result);
}
