/*
 * Builds the app's feature toggles end to end on Robolectric and checks the whole path. The only
 * network is an OkHttp interceptor under the real Retrofit setup. The current city's id goes into
 * the toggle request, and the answered names are parsed into Feature values. Those values are
 * saved in the toggle store in shared preferences and reported by isEnabled and getFeatures.
 * Storage and the authenticated wrapper use the trampoline scheduler, so their work runs on the
 * calling thread. A fresh graph is built for each call of toggles, with a logged-out account.
 */
package feature.config

import app.injection2.ComponentHolder
import app.config.FeatureToggles as AppFeatureToggles
import app.di.NetworkModule
import app.featureflag.FeatureToggleStore
import app.featureflag.FeaturesForLocation
import app.featureflag.WhiteListStore
import app.location2.CurrentLocationSource
import app.weblinks.AppModule
import app.weblinks.EnvironmentProvider
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.dependencies.SessionProvider
import communication.dependencies.UserAccountInteractor
import communication.net.AuthenticatedCallWrapper
import communication.serialization.internal.moshi
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import diagnostics.DiagnosticFlagsProvider
import doze.DozeModeStatusProvider
import feature.toggles.FeatureTogglesRepositoryFactory
import featuretoggle.FeatureToggleFactory
import featuretoggle.FeatureToggleModule
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.ZoneOffset
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.model.Optional
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import toggle.data.Feature

@RunWith(RobolectricTestRunner::class)
class FeatureTogglesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same storage backs the repository's toggle store and the store read back in the test, so
     * the last assertion sees what the fetch saved.
     */
    private val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
    private val appIdentifiers = ComponentHolder.root.appIdentifiers

    /** The app API's feature toggles: answers with [code] and the names; keeps the queries asked. */
    private class Server(private val code: Int, private vararg val names: String) : Interceptor {
        val queries = mutableListOf<String?>()
        override fun intercept(chain: Interceptor.Chain): Response {
            // Records the raw query of each call, or null if there is none. The test reads the
            // first call to check the request's parameters.
            queries += chain.request().url.query
            // For the names RADAR and bmw this gives the JSON array ["RADAR","bmw"].
            val body = names.joinToString(",", "[", "]") { "\"$it\"" }
            // The status code comes from the constructor, so the same server can answer with a
            // non-200 code.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody()).build()
        }
    }

    /** A logged-out user: no whitelist is asked for. */
    private val loggedOut = object : UserAccountInteractor, SessionProvider {
        override fun observeAuthState() = Observable.just(false)
        override fun getAccountId() = ""
        override fun removeAccount(onAccountRemovedCallback: () -> Unit) = Unit
        override fun saveAuthResponse(response: communication.api.authenticated.dto.AuthResponseDto) = Unit
        override fun observeSession() = Completable.never()
        override fun getSessionToken(): String? = null
    }

    /**
     * Builds a city whose id is the one the request must carry as locationId.
     */
    private fun city(id: Long) = Location(
        id, "city $id", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.5, 13.4), "c$id", listOf("c$id"),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    private fun currentCity(id: Long?) = object : CurrentLocationSource {
        // A null id gives an empty Optional, that is, no current city.
        override fun observeLastLocation(): Observable<Optional<Location>> = Observable.just(Optional(id?.let(::city)))
        override fun observeCurrentLocation() = observeLastLocation()
        override fun observeNewLocation(): Observable<Location> = Observable.never()
    }

    /**
     * The order of construction matters. Retrofit is built over the interceptor client, the
     * repository over Retrofit, and the toggles over the city source and the repository.
     */
    private fun toggles(server: Server, cityId: Long?): AppFeatureToggles {
        val connectivity = NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context))
        val retrofit = NetworkModule().provideRetrofit(
            OkHttpClient.Builder().addInterceptor(server).build(),
            EnvironmentProvider.provideEnvironment(AppModule()),
        )
        val repository = FeatureConfigProvider.build(
            togglesApi = FeatureTogglesRepositoryFactory.createToggleRepository(
                retrofit, retrofit,
                AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(loggedOut, connectivity, Schedulers.trampoline())),
                loggedOut,
            ),
            diagnosticFlagsProvider = DiagnosticFlagsProvider(SharedPreferenceWrapper(context)),
            featureRepository = FeatureToggleStore(storage),
            whiteListRepository = WhiteListStore(storage),
            networkConnectivityProvider = connectivity,
            appIdentifiers = appIdentifiers,
        )
        return FeatureToggleFactory.provide(
            FeatureToggleModule(),
            FeatureTogglesFactory.createFeatureToggles(currentCity(cityId), repository),
        )
    }

    @Test
    fun `the current city's fetched toggles are enabled and kept, names the app does not know are undefined`() {
        // Lowercase "bmw" is expected to map to Feature.BMW, and the unknown name to
        // Feature.UNDEFINED.
        val server = Server(200, "RADAR", "bmw", "SOMETHING_NEW")
        val toggles = toggles(server, cityId = 12)

        val enabled = toggles.isEnabled(Feature.RADAR).test()
        // The first value comes before the fetch and is false. The wait for two values lets the
        // fetched true arrive.
        enabled.awaitCount(2)
        enabled.assertValues(false, true)
        // The filter skips empty sets emitted before the fetch has finished.
        assertEquals(setOf(Feature.RADAR, Feature.BMW, Feature.UNDEFINED), toggles.getFeatures().filter { it.isNotEmpty() }.blockingFirst())
        // The parameters must appear in this order, with city 12 as locationId.
        assertEquals("operatingSystem=android&locationId=12&appVersion=${appIdentifiers.baseVersionName}", server.queries.first())
        // The saved entry holds city 12, the app version and the features in the order the server
        // listed them.
        assertEquals(
            FeaturesForLocation(12, appIdentifiers.baseVersionName, listOf(Feature.RADAR, Feature.BMW, Feature.UNDEFINED)),
            FeatureToggleStore(storage).observableGet().blockingFirst().value,
        )
    }
}
