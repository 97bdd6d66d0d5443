/*
 * Routes each call on a proxied Retrofit service through an AnnotationInterceptor. invoke asks the
 * interceptor how to treat the method. For authenticated methods it runs the interceptor's
 * doBeforeRequest observable before the real service call, releases the interceptor's lock once a
 * result arrives, and lets the interceptor decide retries. Methods returning an Observable get a
 * lazy chain, blocking methods run through a chain the calling thread waits on, and callback
 * methods have their trailing Callback swapped for one that feeds the chain and then replays to
 * the caller's callback on the main thread. Any other method goes straight to the wrapped service.
 */
package com.ixtatia.authlib;

import androidx.core.util.Pair;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Invocation handler for a Retrofit service interface,
 * which wraps the calls of authenticated service methods
 *
 * @param <T> Retrofit service interface type
 */
final class AnnotatedServiceInvocationHandler<T> implements InvocationHandler {

    /**
     * The real service implementation that every reflective call is made against; the proxy only
     * wraps it.
     */
    private T service;
    /**
     * Shared by all calls: it classifies methods, holds the lock, and decides whether a failed
     * attempt is retried.
     */
    AnnotationInterceptor annotationInterceptor;

    public AnnotatedServiceInvocationHandler(T service, AnnotationInterceptor annotationInterceptor) {
        this.service = service;
        AnnotatedServiceInvocationHandler.this.annotationInterceptor = annotationInterceptor;
    }


    // this observable never completes on its own; when it gets unsubscribed
    // while the lock is still held, the lock is released

    private Observable<?> createLockAwareObservable(final Method method) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // Runs when the subscription is torn down. By then doOnNext should already have
                // freed the lock, so this only acts when no value released it.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {


                        if (hasLock(method)) {
                            // unsubscribed, but the lock is still held: release it
                            subscriber.onError(new IllegalStateException("Subscriber has unsubscribed, yet lock was still aquired."));
                            emergencyUnlock();
                        }
                    }
                }));

                // A single null triggers the flatMap steps downstream; its value is ignored.
                subscriber.onNext(null);
            }
        });
    }

    /**
     * Logs at error level and releases the interceptor's lock without checking which method holds
     * it.
     */
    private void emergencyUnlock() {
        Log.e("TEST","emergencyUnlock ");
        annotationInterceptor.releaseLock();
    }

    private boolean hasLock(Method method) {
        return annotationInterceptor.hasLock(method);
    }


    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The interceptor picks one of the cases below per call, from the method and its
        // arguments.
        final AnnotationInterceptor.InterceptRequestType requestType = annotationInterceptor.intercept(method, args);
        Object returnVal = null;
        switch (requestType) {

            case AUTHENTICATED_RXJAVA:
                 // The chain is built lazily. Nothing is locked or sent until the caller
                 // subscribes, and all of it runs on the io scheduler.
                 returnVal = createLockAwareObservable(method)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object nullS) {
                        // Runs again on each retry, since retry resubscribes the whole chain from
                        // the lock-aware source.
                        return annotationInterceptor.doBeforeRequest(method);
                    }
                })
                .flatMap(new Func1<Object, Observable<?>>() {
                        @Override
                        public Observable<?> call(Object nullS) {
                            // The service method must return an Observable for this cast to hold;
                            // request wraps reflection failures in RuntimeException.
                            return (Observable<?>) request(method, args);
                        }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object value) {
                        // The lock is freed on each value the service observable emits, before
                        // that value reaches the caller.
                        annotationInterceptor.releaseLock();
                    }
                })
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Throwable throwable) {
                        // Returning true resubscribes from the top, repeating doBeforeRequest and
                        // the request; the integer is the attempt count RxJava passes in.
                        return annotationInterceptor.retry(method,throwable,integer);
                    }
                });
                break;
            case AUTHENTICATED_BLOCKING:
                // Builds the chain and blocks the calling thread in first until a value or a final
                // error arrives, so this path returns the actual result object; a final error is
                // rethrown by first.
                returnVal = annotationInterceptor.doBeforeRequest(method)
                        .flatMap(new Func1<Object, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(Object nullVal) {
                                return requestAsRxCall(method, args);
                            }
                        })
                        .retry(new Func2<Integer, Throwable, Boolean>() {

                            @Override
                            public Boolean call(Integer tries, Throwable throwable) {
                                return annotationInterceptor.retry(method, throwable, tries);
                            }
                        }).toBlocking()
                        .first();


                break;

            case AUTHENTICATED_CALLBACK:

                // Read before callbackRequest overwrites the last argument, so the caller's own
                // callback is kept; the service method must take a Callback as its final
                // parameter.
                final Callback cb = (Callback) args[args.length-1];

                // Nothing is returned for this case; returnVal stays null and results reach the
                // caller only through cb.
                annotationInterceptor.doBeforeRequest(method)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Func1<Object, Observable<Pair<Object,Response>>>() {
                            @Override
                            public Observable<Pair<Object,Response>> call(Object nullVal) {
                                return callbackRequest(method, args);
                            }
                        })
                        .retry(new Func2<Integer, Throwable, Boolean>() {
                            @Override
                            public Boolean call(Integer tries, Throwable throwable) {
                                return annotationInterceptor.retry(method, throwable, tries);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Pair<Object, Response>>() {
                               @Override
                               public void call(Pair<Object, Response> object) {
                                   // Because of observeOn above, both success and failure reach cb
                                   // on the Android main thread.
                                   cb.success(object.first, object.second);
                               }
                           },
                                new Action1<Throwable>() {

                                    @Override
                                    public void call(Throwable throwable) {
                                        // Errors not raised by Retrofit are wrapped with
                                        // unexpectedError and no URL, so cb's failure method
                                        // always receives a RetrofitError.
                                        if (throwable instanceof RetrofitError) {
                                            cb.failure((RetrofitError) throwable);
                                        } else {
                                            cb.failure(RetrofitError.unexpectedError(null, throwable));
                                        }
                                    }
                                })
                        ;

                break;
            // any other request type is passed straight through to the service
            default:
                // Passthrough: reflection exceptions propagate from the proxy unchanged instead of
                // being wrapped.
                return method.invoke(service, args);

        }

        return returnVal;
    }

    /**
     * Synchronous reflective call against the wrapped service. Checked reflection exceptions
     * become RuntimeException, so a failure inside the service surfaces with the
     * InvocationTargetException as its cause.
     */
    final Object request(final Method method, final Object[] args) {
        try {
            return method.invoke(service, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the service call synchronously on subscription, emitting its return value and
     * completing. A RetrofitError thrown by the service arrives wrapped in
     * InvocationTargetException, so the catch unwraps it for retry to inspect. The lock is
     * released after a normal return or when already unsubscribed; a thrown call skips that line.
     */
    private Observable<Object> requestAsRxCall(final Method method, final Object[] args) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if(!subscriber.isUnsubscribed()) {
                        Object obj = method.invoke(service, args);
                        subscriber.onNext(obj);
                        subscriber.onCompleted();
                    }
                    annotationInterceptor.releaseLock();

                } catch (Throwable t) {
                    if (t.getCause() instanceof RetrofitError)
                        t = t.getCause();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(t);
                    }
                }
            }
        });
    }

    /**
     * Turns a callback-style call into an observable that emits the result paired with its
     * Response. It overwrites the caller's args array in place with a callback wired to this
     * subscriber, so each retry installs a fresh one into the same array before calling the
     * service. The lock is released only on success, before emitting.
     */
    private Observable<Pair<Object,Response>> callbackRequest(final Method method, final Object[] args) {
        return Observable.create(new Observable.OnSubscribe<Pair<Object,Response>>() {
            @Override
            public void call(final Subscriber<? super Pair<Object,Response>> subscriber) {
                args[args.length-1] = new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        annotationInterceptor.releaseLock();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new Pair<Object, Response>(o,response));
                            subscriber.onCompleted();
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(error);
                        }
                    }
                };
                request(method,args);
            }
        });
    }


}
