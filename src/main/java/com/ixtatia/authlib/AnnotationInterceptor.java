package com.ixtatia.authlib;

import java.lang.reflect.Method;

import rx.Observable;

/**
 * The interception points of an annotated Retrofit service: {@link AnnotatedServiceInvocationHandler}
 * asks it how to run each call, and takes and gives back the lock around authenticated calls.
 */
interface AnnotationInterceptor {

    enum InterceptRequestType {
        UNAUTHENTICATED, AUTHENTICATED_RXJAVA, AUTHENTICATED_BLOCKING, AUTHENTICATED_CALLBACK
    }

    boolean hasLock(Method method);

    void releaseLock();

    boolean retry(Method method, Throwable error, int attempt);

    Observable<?> doBeforeRequest(Method method);

    InterceptRequestType intercept(Method method, Object[] args);
}
