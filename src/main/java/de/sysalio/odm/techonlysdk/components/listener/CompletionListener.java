package de.sysalio.odm.techonlysdk.components.listener;

/**
 * Receives the outcome of an asynchronous SDK call: a result, or the error that ended it.
 *
 * @param <T> the result type
 * @param <E> the error type
 */
public interface CompletionListener<T, E> {

  void onResult(T result);

  void onError(E error);
}
