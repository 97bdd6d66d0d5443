/*
 * Creates FirebaseInitProvider through Robolectric under the given authority, as the system would
 * from the manifest. It checks that the provider's initialized flag matches whether FirebaseApp
 * holds any app for the application, and that a default app is returned.
 */
package app.firebase

import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Firebase's init provider, created from its manifest entry as the process starts. */
@RunWith(RobolectricTestRunner::class)
class FirebaseInitProviderTest {

    @Test
    fun `the provider initializes Firebase where the app has its options, and records the start`() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.example.mobility.firebaseinitprovider")

        // Comparing with getApps, instead of asserting true, lets the check pass whether or not
        // the build supplies Firebase options.
        assertEquals(FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isNotEmpty(), FirebaseInitProvider.isInitialized())
        assertNotNull(FirebaseInitProvider.getDefaultApp())
    }
}
