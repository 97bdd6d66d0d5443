/*
 * Successful outcome that holds only its value: isSuccess is true and getError is null, and a null
 * value is kept as given.
 */
package util;

import channel.TransferResult;

/**
 * A transfer that worked, with its value.
 */
public class SuccessResult<T> implements TransferResult<T> {

  private final T value;

  public SuccessResult(final T value) {
    this.value = value;
  }

  @Override
  public boolean isSuccess() {
    return true;
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public Throwable getError() {
    return null;
  }
}
