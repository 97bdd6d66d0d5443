/*
 * Runs the gas station provider against an OkHttp interceptor that answers every request with a
 * fixed station list, and against a real cache database. It checks that one fetch fills the cache,
 * so that later lookups by Shell id and by area are served from there. The trampoline scheduler
 * runs the provider's work on the test thread, so each blockingGet sees finished work.
 */
package provider.gasStation.data

import app.di.NetworkModule
import app.di.cache.CacheDatabaseModule
import app.di.cache.GasStationModule
import app.info.display.ClockProvider
import app.weblinks.AppModule
import app.weblinks.EnvironmentProvider
import com.google.android.gms.maps.model.LatLng
import dagger.Lazy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import model.GasStation
import model.Q8Data
import model.ShellData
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

@RunWith(RobolectricTestRunner::class)
class GasStationCacheTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The gas station API: counts its calls and answers each with the same stations. */
    private class Server(private val body: String) : Interceptor {
        // Counts every request that reaches the network layer, including any that a cache miss
        // would cause.
        var calls = 0
        override fun intercept(chain: Interceptor.Chain): Response {
            calls++
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(body.toResponseBody()).build()
        }
    }

    /**
     * One Shell and one Q8 station; coordinates come longitude first, so [13.40, 52.50] becomes
     * LatLng(52.50, 13.40).
     */
    private val stations = """{"features":[
        {"id":"a","geometry":{"coordinates":[13.40,52.50]},"properties":{"name":"Near","location":"berlin",
         "welroNiaType":"SHELL","shellWelroNiaData":{"stationId":"s-1","countryId":"DE"}}},
        {"id":"b","geometry":{"coordinates":[11.58,48.14]},"properties":{"name":"Far","location":"munich",
         "welroNiaType":"Q8","q8WelroNiaData":{"stationId":"q-2"}}}]}"""

    /**
     * Real Retrofit, cache database and clock, each behind a Lazy as the provider takes them; only
     * the HTTP transport is the interceptor.
     */
    private fun provider(server: Server) = GasStationProvider(
        Lazy {
            GasStationsApiClient(Lazy {
                NetworkModule().provideRetrofit(
                    OkHttpClient.Builder().addInterceptor(server).build(),
                    EnvironmentProvider.provideEnvironment(AppModule()),
                )
            })
        },
        Lazy { GasStationModule().provideGasStationData(CacheDatabaseModule().provideCacheDatabase(context)) },
        Lazy { ClockProvider() },
        Lazy<Scheduler> { Schedulers.trampoline() },
    )

    @Test
    fun `the stations are fetched once into the cache, then found there by Shell id and by area`() {
        val server = Server(stations)
        val provider = provider(server)

        // The Shell id s-1 finds station a with its Shell data and no Q8 data.
        assertEquals(
            GasStation("a", "Near", LatLng(52.50, 13.40), "SHELL", ShellData("s-1", "DE"), null),
            provider.getStationById("s-1").blockingGet(),
        )
        // Latitude 48.0 to 48.2 and longitude 11.5 to 11.6 hold only station b at 48.14, 11.58;
        // station a at 52.50, 13.40 lies outside.
        assertEquals(
            listOf(GasStation("b", "Far", LatLng(48.14, 11.58), "Q8", null, Q8Data("q-2"))),
            provider.getStationsInArea(48.0, 48.2, 11.5, 11.6, 0.0).blockingGet(),
        )
        // An id that no cached station has yields null.
        assertEquals(null, provider.getStationById("s-9").blockingGet())
        // All three lookups share the single request.
        assertEquals(1, server.calls)
    }
}
