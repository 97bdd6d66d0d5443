/*
 * Checks that disposing an acknowledgement-aware sender releases a send whose fragment the link
 * accepted but never reported as sent. The send runs on its own thread. Once the link has taken
 * the fragment, dispose runs on a second thread, and both must finish within five seconds, with
 * the send ending in an IOException.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.transport.sequencer

import ble.session.LinkLayer
import map.instance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AckAwareSenderTest {

    @Test
    fun `closing the transport while the link has not yet reported a fragment sent ends the send with an error`() {
        // the link takes the fragment and never reports it sent, as when the vehicle goes out of range
        val taken = CountDownLatch(1)
        // The lambda returns true for sendData and counts down the latch; every other call gets
        // null.
        val link = instance<LinkLayer> { name, _ -> if (name == "sendData") true.also { taken.countDown() } else null }
        val sender = AckAwareSender(link, SequencerConfig.Builder().build())
        var failure: Throwable? = null
        // Daemon threads stop a stuck send or dispose from keeping the test JVM alive.
        val sending = thread(isDaemon = true) {
            try {
                sender.send(arrayOf(Fragment(FragmentHeader.create(0, true), byteArrayOf(1, 2, 3))))
            } catch (e: IOException) {
                failure = e
            }
        }
        // Waits until the fragment has reached the link, so dispose meets a send that is already
        // in flight.
        taken.await(5, TimeUnit.SECONDS)

        val disposing = thread(isDaemon = true) { sender.dispose() }
        disposing.join(5_000)
        sending.join(5_000)

        // A thread still alive after join means that call is blocked.
        assertFalse("dispose still waits", disposing.isAlive)
        assertTrue("$failure", failure is IOException)
    }
}
