/*
 * Stores the exception in the shared reference before counting down the latch, so a thread
 * released by the latch finds the error already set.
 */
package trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class CallSyncOnError(
    private val error: Ref.ObjectRef<VelbeTiaException?>,
    private val latch: CountDownLatch
) : Function1<VelbeTiaException, Unit> {
    override fun invoke(it: VelbeTiaException) {
        error.element = it
        latch.countDown()
    }
}
