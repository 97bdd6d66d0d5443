/*
 * Feeds EmptyDaltemexProvider a stream of cities through a CurrentLocationSource and answers its
 * API calls by hand, one SingleSubject per city code. It checks two things: a failed call for one
 * city does not end the parkspot stream, and an answer arriving after a newer city was chosen is
 * dropped. The API client sits on an ApiCallLogger proxy whose createApi returns the test's API.
 * Storage is real preference storage on a trampoline scheduler.
 */
package app.daltemex

import app.config.ApiCallLogger
import app.location2.CurrentLocationSource
import com.google.android.gms.maps.model.LatLng
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import map.instance
import model.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import provider.daltemex.data.DaltemexApi
import provider.daltemex.data.DaltemexApiClient
import provider.daltemex.data.DaltemexDto
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/** The parkspots of the current city: cached ones first, then the API's. */
@RunWith(RobolectricTestRunner::class)
class EmptyDaltemexProviderTest {

    /**
     * City n carries the code "cn", the key under which its answer sits in the answers map. All of
     * its list fields are empty.
     */
    private fun city(id: Long) = Location(
        id, "city $id", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(52.5, 13.4), "c$id", listOf("c$id"),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    /**
     * The test reads back only the name; the numbers just fill the DTO.
     */
    private fun parkspot(name: String) = DaltemexDto(name, name, 1, 10, 52.5, 13.4, 2, false)

    @Test
    fun `after a failed call the next city's parkspots still come, and a late answer of the previous city is not shown`() {
        val answers = mapOf(
            "c1" to SingleSubject.create<List<DaltemexDto>>(),
            "c2" to SingleSubject.create(),
            "c3" to SingleSubject.create(),
        )
        val api = object : DaltemexApi {
            // getValue throws for a city code with no prepared answer.
            override fun listParkspots(location: String): Single<List<DaltemexDto>> = answers.getValue(location)
        }
        // instance answers each ApiCallLogger call by method name. logSingleTag returns its first
        // argument as it came, and every other unnamed call gets null.
        val backend = instance<ApiCallLogger> { name, args ->
            when (name) {
                "createApi" -> api
                "logSingleTag" -> args[0]
                else -> null
            }
        }
        val cities = PublishSubject.create<Location>()
        val storage = ReactiveStorage(SharedPreferenceWrapper(RuntimeEnvironment.getApplication()), moshi, Schedulers.trampoline())
        val provider = EmptyDaltemexProvider(
            { DaltemexRepository(storage) },
            { DaltemexApiClient(backend) },
            {
                object : CurrentLocationSource {
                    /**
                     * Only observeNewLocation is given a stream; the other two throw at once if
                     * called.
                     */
                    override fun observeLastLocation() = throw UnsupportedOperationException()
                    override fun observeCurrentLocation() = throw UnsupportedOperationException()
                    override fun observeNewLocation(): Observable<Location> = cities
                }
            },
        )
        val parkspots = provider.parkspots.test()

        // The sequence runs as follows. c1 fails, c2 and c3 are chosen in turn, and then c3
        // answers before c2. Only c3's list may appear: c1's error must not end the stream, and
        // c2's answer comes after c3 replaced it.
        cities.onNext(city(1))
        answers.getValue("c1").onError(RuntimeException("no network"))
        cities.onNext(city(2))
        cities.onNext(city(3))
        answers.getValue("c3").onSuccess(listOf(parkspot("third")))
        answers.getValue("c2").onSuccess(listOf(parkspot("second")))

        parkspots.assertNoErrors()
        // Each emission is reduced to its parkspot names, and exactly one emission, ["third"], may
        // exist. An extra empty list, from the failure or from the cache, would also fail this
        // check.
        assertEquals(listOf(listOf("third")), parkspots.values().map { list -> list.map { it.name } })
    }
}
