/*
 * Converts a stream of GoogleGeocodingDtosWrapper responses into values of T. An OVER_QUERY_LIMIT
 * status is thrown as OverLimitException, and only that exception is retried after a delay.
 * Wrappers that pass are handed to converter. An OverLimitException still present after the last
 * retry becomes defaultValue, while every other error is rethrown.
 */
package com.prironia.geocoder.google

import com.prironia.geocoder.google.pojo.GoogleGeocodingDtosWrapper
import com.prironia.geocoder.google.pojo.OverLimitException
import com.prironia.geocoder.google.pojo.Status
import f.a.g_2
import f.a.t
import f.a.x
import f.a.y
import java.util.concurrent.TimeUnit

/**
 * With the defaults, up to 3 retries happen, spaced 300 milliseconds apart.
 */
class QueryLimitTransformer<T>(
    private val defaultValue: T,
    private val count: Int = 3,
    private val delay: Long = 300,
    private val timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    private val converter: (GoogleGeocodingDtosWrapper) -> T
) : y<GoogleGeocodingDtosWrapper, T> {

    override fun apply(upstream: t<GoogleGeocodingDtosWrapper>): x<T> {
        return upstream
            // turn an over-limit status into an error so it can be retried
            .c { googleGeocodingDtosWrapper ->
                if (googleGeocodingDtosWrapper.status == Status.OVER_QUERY_LIMIT) {
                    throw OverLimitException()
                }
                googleGeocodingDtosWrapper
            }
            // retry over-limit errors up to `count` times with a delay between attempts
            .f { attempts ->
                attempts
                    .d { throwable ->
                        if (throwable is OverLimitException) {
                            throwable
                        } else {
                            // Other errors are rethrown here so they never reach the retry
                            // counting.
                            throw throwable
                        }
                    }
                    .a(g_2.a(1, count + 1)) { throwable, retryCount ->
                        if (retryCount > count) {
                            throw throwable
                        }

                        return@a retryCount
                    }
                    .b { g_2.a(delay, timeUnit) }
            }
            .c { t -> converter(t) }
            // fall back to the default value once the retries are exhausted
            .e { throwable ->
                if (throwable is OverLimitException) {
                    // Only OverLimitException maps to defaultValue. Any other throwable, including
                    // one from converter, is rethrown.
                    defaultValue
                } else {
                    throw throwable
                }
            }
    }
}
