package de.sysalio.odm.techonlysdk.components.listener;

/**
 * Receives the result of an asynchronous SDK call that reports no error.
 *
 * @param <T> the result type
 */
public interface ResultListener<T> {

  void onResult(T result);
}
