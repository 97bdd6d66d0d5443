/*
 * Checks what the connection does with two starts queued before either has run. The executor fake
 * holds every task until the test runs it, and the client factory records each client it builds.
 * After both queued starts run, exactly one client must exist, configured with the second start's
 * token.
 */
package cow

import alvarix.model.CowEnvironment
import com.squareup.moshi.Moshi
import cow.communication.MessageReceiver
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionCallback
import cow.cow_client.ConfiguredClient
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CowConnectionImplTest {

    @Test
    fun `a second start made before the first one has run connects with the second start's environment`() {
        val context = RuntimeEnvironment.getApplication()
        val queued = mutableListOf<Runnable>()
        // Tasks are kept, not run, so both starts are queued before any connecting happens.
        CowComponent.executorProvider = { Executor { queued += it } }
        val clients = mutableListOf<ConfiguredClient>()
        CowComponent.messagingClientProvider = { configuration -> ConfiguredClient(configuration).also { clients += it } }
        val storage = ReactiveStorage(SharedPreferenceWrapper(context), lazy { Moshi.Builder().build() }, Schedulers.trampoline())
        val callback = ConnectionCallback()
        val connection = CowConnectionImpl(
            context, MessageReceiver(callback), callback, TopicFactoryDataRepository(storage), Schedulers.trampoline(),
        )

        // Started anonymously, then again with the driver's token as the login completes.
        connection.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", null, null, "en"))
        connection.start(CowEnvironment("test", 1L, "ssl://127.0.0.1:8883", false, "1.0", "token", "driver", "en"))
        // Runs a copy of the queue, so tasks added while running do not disturb the loop.
        queued.toList().forEach { it.run() }

        // single() also fails if the first start built a client of its own.
        assertEquals("token", clients.single().configuration.environment.jwtToken)
    }
}
