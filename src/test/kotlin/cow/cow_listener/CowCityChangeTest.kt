/*
 * Checks that putting a new current city into storage while a screen is started makes the app
 * create a second MQTT client for the new city, even though both cities share one MQTT address.
 * The CowComponent provider creates ConfiguredClients and records them in order, and the test
 * compares their location prefixes.
 */
package cow.cow_listener

import activity.HelpActivity
import app.injection2.ComponentHolder
import application.idleUntil
import com.google.android.gms.maps.model.LatLng
import communication.serialization.internal.moshi
import cow.CowComponent
import cow.cow_client.ConfiguredClient
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import locationstorage.CurrentLocationStorage
import model.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CowCityChangeTest {

    /** A city served by the same COW server as the others. */
    private fun city(id: Long, name: String) = Location(
        id, name, LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.5, 13.2), name,
        listOf(name), ZoneOffset.UTC, "ssl://127.0.0.1:8883", emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    @Test
    fun `a new current city on the same COW server connects COW for that city`() {
        val application = RuntimeEnvironment.getApplication()
        val clients = mutableListOf<ConfiguredClient>()
        CowComponent.executorProvider = { Executor { it.run() } }
        CowComponent.messagingClientProvider = { configuration -> ConfiguredClient(configuration).also { clients += it } }
        // The same storage sets the first city and, later, the second.
        val currentCity = CurrentLocationStorage(ReactiveStorage(SharedPreferenceWrapper(application), moshi, Schedulers.trampoline()))
        // Every city from city() has the same MQTT address; only id and name differ.
        currentCity.completablePut(city(12L, "berlin")).blockingAwait()
        ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
        Robolectric.buildActivity(HelpActivity::class.java).setup()
        idleUntil { clients.isNotEmpty() }

        currentCity.completablePut(city(13L, "potsdam")).blockingAwait()
        idleUntil { clients.size > 1 }

        // Exactly two clients in creation order, with prefixes 12 then 13; a third client would
        // fail this.
        assertEquals(listOf(12L, 13L), clients.map { it.configuration.environment.environmentLocationPrefix })
    }
}
