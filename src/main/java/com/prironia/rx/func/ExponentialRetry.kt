/*
 * Drives retries for a stream of throwables. apply hands each throwable to scheduleRetry, which
 * either builds an error with v.t or builds v.W on timerScheduler with a delay that grows per
 * retry. retryCount is instance state that is only ever incremented, so one instance keeps raising
 * the delay across every throwable it sees.
 */
package com.prironia.rx.func

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.l40.n
import sysalio.velbetia.sdk.logging.Logger

import com.prironia.utils.LogScope

import java.util.concurrent.TimeUnit

class ExponentialRetry private constructor(
        private val tag: String,
        private val retryCondition: ((Throwable) -> Boolean)?,
        private val fallback: a?,
        private val timerScheduler: u
) : n<sysalio.velbetia.sdk.i40.n<out Throwable>, sysalio.velbetia.sdk.i40.n<Unit>> {

    companion object {
        fun onlyForCondition(
                tag: String,
                retryCondition: n<Throwable, Boolean>,
                fallback: a?
        ) = ExponentialRetry(tag, { retryCondition.apply(it) }, fallback, sysalio.velbetia.sdk.e50.a.a())

        fun onlyForThrowable(
                tag: String,
                classToRetry: Class<out Throwable>,
                timerScheduler: u
        ) = ExponentialRetry(tag, { throwable -> classToRetry == throwable.javaClass }, null, timerScheduler)

        fun withScheduler(tag: String, timerScheduler: u) = ExponentialRetry(tag, null, null, timerScheduler)
    }

    private val maxDelaySeconds = 60
    private var retryCount: Int = 0

    private fun scheduleRetry(e: Throwable): z<Unit> =
            if (isNonRetryable(e)) v.t<Unit>(e)
            else {
                // Delay grows with the square of the retry count, capped at maxDelaySeconds
                val defaultDelay = Math.pow(retryCount++.toDouble(), 2.0).toInt()
                val retryDelaySec: Long = Math.min(maxDelaySeconds, defaultDelay).toLong()
                Logger.log(LogScope.HTTP, "[$tag] Retrying to access service in $retryDelaySec sec")
                // Without a fallback, the lambda given to D is empty. With one, the lambda given
                // to w returns fallback, and v.C(Unit) is passed to i.
                if (fallback == null) v.W(retryDelaySec, TimeUnit.SECONDS, timerScheduler).D { }
                else
                    v.W(retryDelaySec, TimeUnit.SECONDS, timerScheduler).w {
                        fallback
                    }.i(v.C(Unit))
            }

    /**
     * A null retryCondition retries every throwable. Otherwise a condition returning false makes
     * the throwable non-retryable.
     */
    private fun isNonRetryable(e: Throwable) = retryCondition?.invoke(e)?.not() ?: false

    override fun apply(inputObservable: sysalio.velbetia.sdk.i40.n<out Throwable>): sysalio.velbetia.sdk.i40.n<Unit> =
            inputObservable.s1 { scheduleRetry(it) }
}
