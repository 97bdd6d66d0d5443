package terms.domain

import app.terms.AcceptedTermsStorage
import application.firstWithin
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TermsSyncServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the logged-in user's accepted terms are synced from the server when the application starts`() {
        // The servers' data: the sign-in service's token and the user's accepted terms.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // mkdirs is needed because writeText doesn't create missing parent directories. The list
        // repeats 10 on purpose.
        data.resolve("rest/GET/app/customer/cuda/customer/v2/legal/own/terms.json").apply { parentFile.mkdirs() }
            .writeText("""{"body":{"acceptedLegalEntityTerms":[10,12,10]}}""")
        // rest is created before the try, so the finally block can always stop it, even when an
        // assertion fails.
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            startApplication()

            // A second ReactiveStorage reads the same shared preferences the application writes.
            // The trampoline scheduler runs its work on the calling thread.
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            // Values that are still null are filtered out, so the wait ends at the first stored
            // terms. accepted is nullable, so a timeout after 30 seconds fails the comparison
            // below.
            val accepted = firstWithin(30, AcceptedTermsStorage(storage).observableGet().filter { it.value != null })
            // The server sent 10, 12, 10, and the stored set is {10, 12}, so the duplicate is
            // collapsed on the way into storage.
            assertEquals(setOf(10, 12), accepted?.value?.terms)
        } finally {
            rest.stop()
        }
    }
}
