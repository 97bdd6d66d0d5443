/*
 * Success callback that only counts down the shared latch and records no error.
 */
package com.prironia.trip.garrario.bmw.velbetia

import java.util.concurrent.CountDownLatch

class CallSyncOnSuccessLambda(
    private val latch: CountDownLatch,
) : () -> Unit {
    override fun invoke() {
        latch.countDown()
    }
}
