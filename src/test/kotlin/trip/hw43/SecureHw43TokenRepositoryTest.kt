/*
 * Stores a Bluetooth authorization token through the root component's repository and checks that
 * it reads back. It also checks that its file under invers_tok does not hold the token in plain
 * text, and that changing one byte of the file makes the read return null.
 */
package trip.hw43

import app.injection2.ComponentHolder
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecureHw43TokenRepositoryTest {

    @Test
    fun aTokenIsStoredEncryptedAndAnAlteredOneReadsAsNone() {
        val repository = ComponentHolder.root.applicationBindings.secureHw43TokenRepository
        val token = DeviceAuthorizationData("connection-token", "session-key", 1_000L, 2_000L)

        repository.put("box-1", token)

        assertEquals(token, repository.get("box-1"))
        assertEquals(setOf("box-1"), repository.getKeys())
        val file = File(RuntimeEnvironment.getApplication().filesDir, "invers_tok/box-1")
        val bytes = file.readBytes()
        // ISO-8859-1 maps each byte to one char, so any plain copy of the token would be found.
        assertFalse(String(bytes, Charsets.ISO_8859_1).contains("connection-token"))

        // Adds one to the last byte, so the file no longer matches what was written.
        bytes[bytes.size - 1] = (bytes[bytes.size - 1] + 1).toByte()
        file.writeBytes(bytes)
        // An altered file reads as null rather than throwing or returning changed data.
        assertNull(repository.get("box-1"))
    }
}
