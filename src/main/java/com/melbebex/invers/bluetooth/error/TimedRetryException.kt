/*
 * Not a subclass of the SDK base, so it has no errorCode, and retryAfter counts in
 * retryAfterTimeUnit.
 */
package com.melbebex.invers.bluetooth.error

import java.util.concurrent.TimeUnit

class TimedRetryException(
    cause: Throwable,
    val retryAfter: Long,
    val retryAfterTimeUnit: TimeUnit
) : RuntimeException(cause)
