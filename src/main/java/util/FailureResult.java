/*
 * Failed outcome that holds only its cause: isSuccess is false and getValue is null, so callers
 * check isSuccess before reading the value.
 */
package util;

import channel.TransferResult;

/**
 * A transfer that failed, with the reason.
 */
public class FailureResult<T> implements TransferResult<T> {

  private final Throwable error;

  public FailureResult(final Throwable error) {
    this.error = error;
  }

  @Override
  public boolean isSuccess() {
    return false;
  }

  @Override
  public T getValue() {
    return null;
  }

  @Override
  public Throwable getError() {
    return error;
  }
}
