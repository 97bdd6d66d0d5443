package com.ixtatia.authlib;

import java.lang.reflect.Method;

import rx.Observable;

/**
 * Interface defining the interception points required to handle the auth service.
 *
 */
public interface AnnotationInterceptor {

  /**
   * Chosen by intercept; decides whether a call is passed through, returned as an Observable, run
   * blocking, or completed through a Retrofit callback.
   */
  enum InterceptRequestType {
    UNAUTHENTICATED, AUTHENTICATED_RXJAVA, AUTHENTICATED_BLOCKING, AUTHENTICATED_CALLBACK
  }

  /**
   * @param method
   * @return <code>true</code> in case this instance is holding a lock which was aquired by
   * <code>method</code>
   */
  boolean hasLock(Method method);

  /**
   * Called by the invocation handler after a successful authenticated request and on unsubscribe
   * while a lock is held.
   */
  void releaseLock();

  /**
   * Checks failed request for reason that suggest to retry the request and performs any required
   * action to prepare a retried request.
   *
   * @param method method creating the request
   * @param error  error the request failed
   * @return <code>true</code> in case the request can be retried.
   */
  boolean retry(final Method method, final Throwable error, int attempt);

  /**
   * Takes actions which need to be performed before a request can be submitted.
   *
   * @param method method creating the request
   * @return an {@link Observable} which signals end of the before request operation
   */
  Observable<?> doBeforeRequest(Method method);

  /**
   *
   * @param method
   * @param args
   * @return analyse the call and return the fit for the call
   */
  InterceptRequestType intercept(final Method method, final Object[] args);
}
