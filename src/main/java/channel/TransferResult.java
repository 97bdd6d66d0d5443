package channel;

/**
 * Outcome of a transfer: a value, or the error that ended it.
 */
public interface TransferResult<T> {

  boolean isSuccess();

  T getValue();

  Throwable getError();
}
