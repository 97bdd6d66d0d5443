/*
 * Runs ReservationRepository against a hand-written ReservationApi whose answers are the mutable
 * fields created and reservations, which each test sets before the call. The repository is built
 * lazily, on its first use inside a test method. It gets the fixture build series and the call
 * wrapper from onlineCallWrapper, which makes Robolectric's connectivity and session ready for
 * authenticated calls. The booking test checks how server errors and unmappable answers become
 * ReservationFailedException, and the second test checks the filter by city.
 */
package reservation2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.BuildSeriesSource
import appconfig.AllBuildSeries
import communication.api.authenticated.AuthenticatedPreconditionsManager
import communication.dependencies.SessionProvider
import communication.net.AuthenticatedCallWrapper
import communication.serialization.internal.moshi
import connectivity.AvailableNetworksProvider
import connectivity.NetworkConnectivityProvider
import cow.CowError
import doze.DozeModeStatusProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import reservation.ReservationFailedException
import reservation.core.dto.ReservationDto
import reservation.data.dto.CreateReservationRequest
import reservation.data.dto.ReservationInfoDto
import reservation2.Reservations.city
import reservation2.Reservations.reservationDto
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReservationRepositoryTest {

    /**
     * Both answers default to Single.never, so a call the test did not prepare hangs, and the
     * ten-second await then ends without a result.
     */
    private var created: Single<ReservationDto> = Single.never()
    private var reservations: Single<List<ReservationDto>> = Single.never()

    /**
     * The API returns the fields as they are at call time, so reassigning created between bookings
     * changes the next answer.
     */
    private val api = object : ReservationApi {
        override fun getReservations(hardwareVersion: String?) = reservations
        override fun getReservationInfo(vin: String): Single<ReservationInfoDto> = Single.never()
        override fun createReservation(request: CreateReservationRequest) = created
    }

    private val repository: ReservationRepository by lazy {
        val series = object : BuildSeriesSource {
            override fun refresh(): Completable = Completable.complete()
            override fun await() = Single.just(AllBuildSeries(listOf(Reservations.series)))
            override fun getCurrentSeries() = AllBuildSeries(listOf(Reservations.series))
            // observe throws, so a test fails if the repository reads the series through this path
            // instead of await or getCurrentSeries.
            override fun observe() = throw UnsupportedOperationException()
        }
        ReservationRepository(onlineCallWrapper(), api, series, moshi)
    }

    /**
     * Books vehicle WBY1 in the fixture city and waits up to ten seconds for the result.
     */
    private fun book() = repository.createBooking(city, CreateReservationRequest("WBY1")).test().apply { await(10, TimeUnit.SECONDS) }

    @Test
    fun `a refused booking fails with the server's reason, one the app cannot show with none`() {
        // A 409 whose JSON body names the error gives a CowError in group UNDEFINED with the
        // matching detail.
        created = Single.error(HttpException(Response.error<ReservationDto>(409, """{"errorMessage":"VEHICLE_NOT_RESERVABLE"}""".toResponseBody("application/json".toMediaType()))))
        book().assertError(ReservationFailedException("WBY1", CowError(CowError.Group.UNDEFINED, CowError.Detail.VEHICLE_NOT_RESERVABLE)))

        // A 502 with an HTML body carries no readable reason, so the failure has a null reason.
        created = Single.error(HttpException(Response.error<ReservationDto>(502, "<html>Bad Gateway</html>".toResponseBody("text/html".toMediaType()))))
        book().assertError(ReservationFailedException("WBY1", null as String?))

        // The server accepts, but build series x5 matches no known series, so the answer cannot be
        // mapped and is reported as a failed booking with no reason.
        created = Single.just(reservationDto(vin = "WBY1", buildSeries = "x5"))
        book().assertError(ReservationFailedException("WBY1", null as String?))
    }

    @Test
    fun `only the reservations in the given city are the user's reserved vehicles there`() {
        // B's reservation is moved to location 2, while the city's id is 1, so only A is kept.
        reservations = Single.just(listOf(reservationDto(vin = "A"), reservationDto(vin = "B").copy(locationId = 2)))

        val reserved = repository.getReservedVehicles(city).test().apply { await(10, TimeUnit.SECONDS) }

        // The result is compared by VIN in order, so extra vehicles or a changed order both fail.
        reserved.assertValue { vehicles -> vehicles.map { it.vehicle.vin } == listOf("A") }
    }
}

/** The authenticated calls' wrapper for a logged-in user on a validated network: the calls go out at once. */
internal fun onlineCallWrapper(): AuthenticatedCallWrapper {
    val context = RuntimeEnvironment.getApplication()
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    // The capabilities are internet, validated and not-VPN.
    val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .forEach { shadowOf(caps).addCapability(it) }
    }
    // These capabilities are attached to the shadow manager's active network, so queries about it
    // report them.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    val session = object : SessionProvider {
        // The session is ready at once and always gives the same token.
        override fun observeSession(): Completable = Completable.complete()
        override fun getSessionToken() = "token"
    }
    val network = NetworkConnectivityProvider(DozeModeStatusProvider(context), AvailableNetworksProvider(context))
    // The preconditions get the real computation scheduler, so this file's callers await their
    // test observers before asserting.
    return AuthenticatedCallWrapper(AuthenticatedPreconditionsManager(session, network, Schedulers.computation()))
}
