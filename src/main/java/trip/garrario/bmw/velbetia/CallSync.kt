package trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Runs an SDK call that reports through a success and an error callback, and waits until one of
 * them is called; the SDK's error is rethrown.
 */
fun callSync(call: (onSuccess: () -> Unit, onError: (VelbeTiaException) -> Unit) -> Unit) {
    val latch = CountDownLatch(1)
    val error = Ref.ObjectRef<VelbeTiaException?>()
    call(CallSyncOnSuccess(latch), CallSyncOnError(error, latch))
    latch.await()
    error.element?.let { throw it }
}
