/*
 * Error callback: stores the exception in the shared reference, then counts down the latch, so a
 * thread returning from await on that latch can read it.
 */
package com.prironia.trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.error.VelbeTiaException

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

class CallSyncOnErrorLambda(
    private val error: Ref.ObjectRef<VelbeTiaException>,
    private val latch: CountDownLatch,
) : (VelbeTiaException) -> Unit {
    override fun invoke(it: VelbeTiaException) {
        error.element = it
        latch.countDown()
    }
}
