/*
 * Tests the ISO-TP connection over a loopback link that hands each sent frame back as received
 * bytes, so one connection writes a message and then reads it back. The first test checks that a
 * long message is split into frames and put back together. The second test drives the input stream
 * directly through its receive channel callback, to check how a new message queues behind bytes
 * not yet read.
 */
package transport.stream

import ble.session.BooleanCallback
import ble.session.ByteCallback
import ble.session.LinkLayer
import ble.session.LinkStatusListener
import channel.TransferResult
import io.reactivex.Single
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.ReceiveChannel
import transport.TransferCallback

@RunWith(RobolectricTestRunner::class)
class IsoTpConnectionTest {

    @Test
    fun `a message longer than one frame arrives whole on the other side`() {
        val link = LoopbackLink()
        val connection = IsoTpConnection(link, false)
        // 50 bytes don't fit in one frame, so the segmented path is used.
        val message = ByteArray(50) { it.toByte() }

        connection.outputStream.write(message)
        val received = ByteArray(message.size)
        var read = 0
        // read may return fewer bytes than asked for, so the loop keeps reading at the current
        // offset until the whole message has arrived.
        while (read < received.size) read += connection.inputStream.read(received, read, received.size - read)

        assertArrayEquals(message, received)
        assertEquals(3, link.frames.size)
        // A high nibble of 1 in the first byte marks an ISO-TP first frame, which opens a
        // segmented message.
        assertEquals(0x10, link.frames[0][0].toInt() and 0xF0)
        // Here the last frame is as long as a full frame, 20 bytes.
        assertEquals(20, link.frames.last().size)
        connection.dispose()
    }

    @Test
    fun `a message that arrives before the previous one is read follows its unread bytes`() {
        // The channel hands its callback to the lambda, so the test can deliver messages as the
        // link would. The !! relies on the callback being captured while the stream is built.
        var receive: TransferCallback<ByteArray>? = null
        val stream = IsoTpInputStream(ReceiveChannel { callback, _ -> receive = callback })
        receive!!.accept(message(byteArrayOf(1, 2, 3)))
        assertEquals(1, stream.read())
        // The bytes 2 and 3 are still unread when this message arrives, so available is 2 + 2 = 4,
        // and the reads return the old bytes before the new ones.
        receive!!.accept(message(byteArrayOf(4, 5)))

        assertEquals(4, stream.available())
        assertEquals(listOf(2, 3, 4, 5), List(4) { stream.read() })
    }

    /**
     * A successful transfer result that carries the given bytes and no error.
     */
    private fun message(bytes: ByteArray) = object : TransferResult<ByteArray> {
        override fun isSuccess() = true
        override fun getValue() = bytes
        override fun getError(): Throwable? = null
    }

    /** A link whose peer sends every frame straight back. */
    private class LoopbackLink : LinkLayer {
        /**
         * Every payload passed to sendData, in send order, kept for the framing assertions.
         */
        val frames = mutableListOf<ByteArray>()
        /**
         * A single thread runs the echoes, so each frame comes back after sendData returns and in
         * send order.
         */
        private val peer = Executors.newSingleThreadExecutor()
        private var listener: ByteCallback? = null

        override fun setStatusListener(statusListener: LinkStatusListener?) {}

        override fun sendData(payload: ByteArray, callback: BooleanCallback): Boolean {
            frames += payload
            // The echo goes to whatever callback is subscribed. A frame sent before subscribe is
            // dropped.
            peer.execute { listener?.onBytes(payload) }
            // Each send is reported as successful at once.
            callback.onResult(true)
            return true
        }

        override fun subscribe(dataCallback: ByteCallback?) {
            listener = dataCallback
        }

        override fun dispose() = peer.shutdown()

        override fun getRssi(): Single<Int> = Single.just(-60)
    }
}
