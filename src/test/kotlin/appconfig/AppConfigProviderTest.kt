/*
 * Tests AppConfigProvider against a scripted OkHttp interceptor instead of a network. Each test
 * queues HTTP answers, builds the provider on the real Retrofit setup, repository and storage, and
 * blocks on the first config. The JSON builders make configurations with chosen build series and
 * one Berlin location whose vehicle filters mix known and unknown values. The tests check what
 * parsing keeps, that BuildSeriesSupervisor copies the series into the repository, and how
 * availability reacts to a failed load followed by a retry and to an empty series list.
 */
package appconfig

import app.di.NetworkModule
import app.info.display.LocaleHelper
import app.weblinks.AppModule
import app.weblinks.EnvironmentProvider
import communication.serialization.internal.moshi
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import doze.DozeModeStatusProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.BuildSeriesRepository
import vehicle.BuildSeriesSupervisor
import vehicle.HardwareVersion
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppConfigProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The app API: answers each call with the next of its answers. */
    private class Server(vararg answers: Pair<Int, String>) : Interceptor {
        private val answers = answers.toMutableList()
        override fun intercept(chain: Interceptor.Chain): Response {
            // removeAt(0) hands out the answers in the order given and throws
            // IndexOutOfBoundsException once they run out, so every call the provider makes must
            // be scripted.
            val (code, body) = answers.removeAt(0)
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody()).build()
        }
    }

    /**
     * The storage runs on Schedulers.trampoline, so reads and writes happen on the calling thread.
     */
    private fun provider(server: Server) = AppConfigProvider(
        AppConfigRepository(
            NetworkModule().provideRetrofit(
                OkHttpClient.Builder().addInterceptor(server).build(),
                EnvironmentProvider.provideEnvironment(AppModule()),
            ),
            LocaleHelper(context),
        ),
        AppConfigStorage(ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())),
        Observable.just(0L),
        Single.just(0L),
        NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context)),
    )

    private fun series(id: String, hardware: String) = """{"buildSeriesId":"$id","brandName":"Brand","brandIconUrl":"i",
        "pinImageUrl":"pin-$id","engineType":"ED","seating":4,"vehicleName":"Car $id","priority":1,"hardwareVersion":"$hardware",
        "imageUrl":"img","howTo":[{"type":"FIND_KEY","imageUrl":null,"title":"Key","description":"In the glove box"},
        {"type":"FUEL","imageUrl":null,"title":null,"description":"untitled"}],
        "blinkable":true,"convertible":false,"cloudboxxCanBeBlockedByKey":false,"shouldRemapCloudboxxCentralLockStatus":false}"""

    private fun config(vararg series: String) = """{"config":{"buildSeries":[${series.joinToString(",")}]},
        "locations":[{"locationId":6,"locationName":"Berlin","isoCountry":"DE","vserverMqttUri":"tcp://localhost",
        "mapSection":{"center":{"latitude":52.5,"longitude":13.4}},"legalEntityId":3,"defaultLocationAlias":"berlin",
        "locationAliases":["berlin"],"activeVehicleFilters":{"bikeRack":[false],"childSeat":[false,true],"engineType":["ED","XX"],
        "hardwareVersion":["HW43"],"buildSeriesInfo":[{"name":"i3","minAge":18,"imageUrl":"seat"},{"name":"x9","minAge":21,"imageUrl":"s"}]},
        "reservationCancelReasons":null,"region":"eu","customerChargingAllowed":true,"currency":"EUR","rssi":0,"rewards":null,
        "timeZone":"Europe/Berlin","bleCommunicationSupportedForHW43Vehicles":true}]}"""

    @Test
    fun `a config's series and locations are read and the supervisor hands the series to the repository`() {
        val provider = provider(Server(200 to config(series("i3", "HW43"), series("x9", "HW99"))))
        val repository = BuildSeriesRepository()
        BuildSeriesSupervisor(provider, repository).start()
        // The timeout turns a provider that never emits into a failure after 10 seconds instead of
        // a test that hangs.
        val config = provider.config.timeout(10, TimeUnit.SECONDS).blockingFirst()

        // the series of an unknown hardware version is left out, and with it the location's filter of it
        val i3 = config.allBuildSeries.list.single()
        assertEquals(HardwareVersion.HW43, i3.hardwareVersion)
        // Of the two howTo steps, only the one with a title is kept: the FUEL step with a null
        // title is dropped.
        assertEquals(listOf("Key"), i3.howTo.map { it.title })
        val berlin = config.locations.single()
        // The location's vehicle types hold only i3, because x9 was dropped for its unknown
        // hardware HW99.
        assertEquals(listOf(i3), berlin.vehicleTypes)
        assertEquals(Region.EU, berlin.country.region)
        // Only one of the filter's two engine types, ED and XX, is kept after parsing.
        assertEquals(1, berlin.engineTypes.size)
        // Here bikeRack [false] gives no attribute, while childSeat [false,true] gives CHILD_SEAT.
        assertEquals(listOf(model.VehicleAttrs.CHILD_SEAT), berlin.vehicleAttrs)
        assertEquals(config.allBuildSeries, repository.currentBuildSeries())
        // After a successful first load, availability reads true.
        assertEquals(true, provider.availability.timeout(10, TimeUnit.SECONDS).blockingFirst())
    }

    @Test
    fun `a failed load marks the config unavailable until a retry loads it`() {
        // The first call gets a 500 and the second the valid config, so blockingFirst returns only
        // after the provider has retried.
        val provider = provider(Server(500 to "{}", 200 to config(series("i3", "HW43"))))
        val availability = provider.availability.test()
        provider.config.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // Availability emits exactly false and then true, and completes after the successful load.
        availability.awaitDone(10, TimeUnit.SECONDS).assertValues(false, true).assertComplete()
    }

    @Test
    fun `a config without series leaves the repository and the availability as they are`() {
        val provider = provider(Server(200 to config()))
        val repository = BuildSeriesRepository()
        BuildSeriesSupervisor(provider, repository).start()
        val availability = provider.availability.test()
        provider.config.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertNull(repository.currentBuildSeries())
        // With an empty series list the repository gets no series and availability emits nothing
        // at all, not even true.
        availability.assertNoValues()
    }
}
