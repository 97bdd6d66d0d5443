/*
 * Success callback that releases a thread waiting on the latch by counting it down once.
 */
package trip.garrario.bmw.velbetia

import java.util.concurrent.CountDownLatch

internal class CallSyncOnSuccess(
    private val latch: CountDownLatch
) : Function0<Unit> {
    override fun invoke() {
        latch.countDown()
    }
}
