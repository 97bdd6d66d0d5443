/*
 * Runs the scan preparation screen against RestStandIn started on a temporary folder holding JSON
 * answers: one consent, no granted consents, and a scanner configuration whose secret is encrypted
 * with a known IV. The test waits for the consent text to arrive, checks that it is shown as plain
 * text with the agree button visible and the checkbox wrapper hidden, then checks that declining
 * finishes the screen. The server is stopped in finally so a failed assertion does not leave it
 * running.
 */
package validation.internal.netverify.ui

import application.whenPortFree
import android.Manifest
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import backend.RestStandIn
import feature.validation.R
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The scan's preparation, as the device check opens it: the consents that the backend asks for,
 * beside the scanner's configuration.
 */
@RunWith(RobolectricTestRunner::class)
class NetverifyPreparationActivityTest {
    /**
     * A new folder for each test, removed by JUnit afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Creates the parent directories first, since writing into a missing directory fails.
     */
    private fun File.write(path: String, body: String) = resolve(path).apply { parentFile.mkdirs() }.writeText(body)

    // The backend's stand-in encrypts the scanner's secret with the key as this build holds it:
    // the key stand-in hands the stored text on unchanged.
    private fun encrypted(secret: String, iv: ByteArray): String {
        val key = Base64.decode("OBeafANKMWFJMQp6Ix0wBl5cGoQmO1TB", Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // The six bytes of "secret" padded to one 16-byte block give 16 bytes of ciphertext,
        // returned as Base64 without line breaks.
        return Base64.encodeToString(cipher.doFinal(secret.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun `the backend's consents are shown, and declining them closes the screen`() {
        // Sixteen bytes 0 to 15, one AES block as CBC needs; the same array is encrypted with and
        // sent as apiVector, so the two stay consistent.
        val iv = ByteArray(16) { it.toByte() }
        folder.root.write("rest/GET/app/netverify/consents.json",
            """{"data":[{"id":1,"slug":"biometrics","title":"Biometrics",
               "translations":{"en":{"summaryText":null,"legalText":"<b>Your face</b> is compared with the photo."}}}]}""")
        folder.root.write("rest/GET/app/netverify/consents/granted.json", """{"data":[]}""")
        folder.root.write("rest/GET/app/netverify/configuration.json",
            """{"apiKey":"key","apiVector":"${Base64.encodeToString(iv, Base64.NO_WRAP)}","apiReference":"${encrypted("secret", iv)}",
               "callbackUrl":"https://127.0.0.1/callback","merchantIdScanReference":"ref-1"}""")
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
            val screen = Robolectric.buildActivity(
                NetverifyPreparationActivity::class.java, NetverifyPreparationActivity.createIntent(application),
            ).setup().get()

            val consents = screen.findViewById<TextView>(R.id.consentsText)!!
            // The consents arrive asynchronously from the server, so the loop sleeps 50 ms and
            // drains the main looper until text appears, at most 400 rounds within 20 seconds.
            val deadline = System.currentTimeMillis() + 20_000
            while (consents.text.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The legal text's HTML is rendered, so the bold tags do not appear in the plain
            // string.
            assertEquals("Your face is compared with the photo.", consents.text.toString())
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.agreeButton)!!.visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.checkBoxWrapper)!!.visibility)

            screen.findViewById<View>(R.id.declineButton)!!.performClick()
            assertTrue(screen.isFinishing)
        } finally {
            rest.stop()
        }
    }
}
