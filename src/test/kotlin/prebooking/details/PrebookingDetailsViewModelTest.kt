/*
 * Drives PrebookingDetailsViewModel through a real PrebookingApiClient whose API answers one
 * failure and then a cancelled trip. It checks that the view model's state stream survives the
 * failure. Two cancel calls are made for the same trip, and only the second one succeeds.
 */
package prebooking.details

import app.config.ApiCallLogger
import com.squareup.moshi.Moshi
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import map.instance
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import prebooking2.PrebookingApi
import prebooking2.PrebookingApiClient
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.dto.PrebookingTripDetailsDto

class PrebookingDetailsViewModelTest {

    @Test
    fun `a failed cancel leaves the details going, so a second try is reported`() {
        val checkIn = ZonedDateTime.of(2026, 12, 20, 10, 0, 0, 0, ZoneOffset.UTC)
        val cancelled = PrebookingTripDetailsDto(
            "trip-1", "Main Street 1, Berlin", "Berlin", 12, checkIn, checkIn.plusDays(2), null, emptyList(), null,
            52.5, 13.4, true, false, "", "", 24, null, null, null, null, PrebookingState.CANCELLED,
        )
        // Answers are taken in order by removeFirst: the first cancelPrebooking gets an
        // IOException, and the second gets the cancelled DTO.
        val answers = ArrayDeque(listOf<Single<PrebookingTripDetailsDto>>(Single.error(IOException()), Single.just(cancelled)))
        val api = instance<PrebookingApi> { name, _ -> if (name == "cancelPrebooking") answers.removeFirst() else null }
        // The logger lambda returns its first argument unchanged.
        val logger = instance<ApiCallLogger> { _, args -> args[0] }
        val viewModel = PrebookingDetailsViewModel(
            PrebookingApiClient(Lazy { api }, Lazy { logger }, instance { _, _ -> null }, instance { _, _ -> null }, lazy { Moshi.Builder().build() })
        )
        val states = viewModel.state.test()

        viewModel.cancelTrip("trip-1")
        viewModel.cancelTrip("trip-1")

        // The failed first try emits neither a state nor an error, so the stream is still open
        // when the second try reports Cancelled.
        states.assertValues(PrebookingDetailsState.Cancelled).assertNoErrors()
    }
}
