package com.prironia.auth.lib;

import android.support.v4.g.h;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * {@link InvocationHandler} implementation that handles service interfaces according to their
 * annotation.
 *
 */
final class AnnotatedServiceInvocationHandler<T> implements InvocationHandler {

  private final T service;
  private final AnnotationInterceptor annotationInterceptor;

  /**
   * The Service may not be null and has to match the service type this {@link InvocationHandler}
   * handles.
   *
   * @param service
   * @param annotationInterceptor reference to the {@link AnnotationInterceptor}
   */
  public AnnotatedServiceInvocationHandler(final T service, final AnnotationInterceptor
          annotationInterceptor) {
    this.service = service;
    this.annotationInterceptor = annotationInterceptor;
  }

  /**
   * Creates an {@link Observable} that detects and handles the unsubscribe case, thus making sure
   * the lock is not hold any longer.
   *
   * The underlying implementation only guarantees the existence of an subscription.
   *
   * @param method method was proxied
   * @return unsubscribe aware {@link Observable}
   */
  private Observable<?> createLockAwareObservable(final Method method) {
      // Emits one null item so the chain proceeds; the unsubscribe hook checks whether this method
      // still holds the lock and, if so, reports an error and releases it so a cancelled call
      // cannot keep it.
      return Observable.create(subscriber -> {
          subscriber.add(Subscriptions.a(() -> {
              if (hasLock(method)) {
                  subscriber.onError(
                          new IllegalStateException(
                                  "Subscriber has unsubscribed, yet lock was " +
                                          "still aquired."));
                          emergencyUnlock();
              }
          }));

          subscriber.onNext(null);
          subscriber.onCompleted();
      });
  }

    /**
     * Marks lock as released. In case of forced unlock shall release the lock without any further
     * checks.
     */
    private void emergencyUnlock() {
        annotationInterceptor.releaseLock();
    }

    /**
     * @param method
     * @return <code>true</code> in case this instance is holding a lock which was aquired by
     * <code>method</code>
     */
    private boolean hasLock(final Method method) {
        return annotationInterceptor.hasLock(method);
    }

  @Override
  public Object invoke(final Object proxy, final Method method, final Object[] args) throws
          IllegalAccessException, InvocationTargetException {
    Object result = null;
    final AnnotationInterceptor.InterceptRequestType requestType = annotationInterceptor
            .intercept(method, args);

    switch (requestType) {
      case AUTHENTICATED_CALLBACK:
        // For callback services the Retrofit callback is taken to be the last argument;
        // callbackRequest later swaps it for its own callback before invoking the service.
        final Callback callback = (Callback) args[args.length - 1];
        annotationInterceptor.doBeforeRequest(method)
          .subscribeOn(Schedulers.b())
          .flatMap(ignored -> callbackRequest(method, args))
          .retry((attempt, error) -> annotationInterceptor.retry(method, error, attempt))
          .observeOn(AndroidSchedulers.a())
          .subscribe(observable -> callback.success(observable.a, (Response) observable.b),
                  error -> {
                    if (error instanceof RetrofitError) {
                      callback.failure((RetrofitError) error);
                    } else {
                    // Failures that are not RetrofitError are wrapped so the caller's callback
                    // always receives a RetrofitError.
                    callback.failure(RetrofitError.unexpectedError(null, 
                    		(Throwable) error));
                    }
                  });
        break;

      case AUTHENTICATED_RXJAVA:
        // The lock-aware observable comes first so its unsubscribe hook covers doBeforeRequest and
        // the service call.
        result = createLockAwareObservable(method)
          .subscribeOn(Schedulers.b())
          .flatMap(ignored -> annotationInterceptor.doBeforeRequest(method))
          .flatMap(ignored -> (Observable)request(method, args))
          .doOnNext(ignored -> annotationInterceptor.releaseLock())
          .retry((attempt, error) -> annotationInterceptor.retry(method, error, attempt));
        break;

      case AUTHENTICATED_BLOCKING:
        result = annotationInterceptor.doBeforeRequest(method)
          .flatMap(ignored -> requestAsRxCall(method, args))
          .retry((attempt, error) -> annotationInterceptor.retry(method, error, attempt))
          .toBlocking().a();
        break;
        default:
            // Unannotated calls go straight to the wrapped service without interception.
            result = method.invoke(service, args);
            break;
    }
    return result;
  }

  private Object request(final Method method, final Object[] args) {
    Object result = null;
    try {
      result = method.invoke(service, args);
    } catch (final IllegalAccessException e) {
      // Reflection failures become unchecked so they can be thrown from inside Rx operators.
      throw new RuntimeException(e);
    } catch (final InvocationTargetException e) {
      throw new RuntimeException(e);
    }
    return result;
  }

  /**
   * Executes the call synchronously and returns an Observable adapting the response.
   *
   * @param method
   * @param args
   * @return {@link Observable} holding the result from the call
   */
  private Observable<Object> requestAsRxCall(final Method method, final Object[] args) {
    return Observable.create(subscriber -> {
        try {
            // After unsubscribe the service is not invoked, but the lock is still released below.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(method.invoke(service, args));
                subscriber.onCompleted();
            }
            annotationInterceptor.releaseLock();
        } catch (Throwable caught) {
            // Reflection wraps service exceptions in InvocationTargetException; the RetrofitError
            // cause is unwrapped so retry decisions see it. On error the lock is not released
            // here.
            final Throwable error = caught.getCause() instanceof RetrofitError ?
                    caught.getCause() : caught;
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(error);
            }
        }
    });
  }

  /**
   * Executes the callback request asynchronously and returns an Observable adapting the response.
   *
   * @param method
   * @param args
   * @return {@link Observable} holding the result from the call
   */
  private Observable<h<Object, Response>> callbackRequest(final Method method, final Object[]
          args) {
    return Observable.create(new Observable.OnSubscribe<h<Object, Response>>() {

      @Override
      public void call(final Subscriber<? super h<Object, Response>> subscriber) {
        // Replaces the caller's callback in the shared args array; on a retry this replacement is
        // replaced again by a new one.
        args[args.length - 1] = new Callback<Object>() {
          @Override
          public void success(final Object o, final Response response) {
             // The lock is released before the unsubscribe check, so a success frees it even when
             // nobody listens.
             annotationInterceptor.releaseLock();
              if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(new h<>(o, response));
                subscriber.onCompleted();
              }
          }

          @Override
          public void failure(final RetrofitError error) {
              if (!subscriber.isUnsubscribed()) {
                subscriber.onError(error);
              }
          }
        };
        request(method, args);
      }
    });
  }
}
