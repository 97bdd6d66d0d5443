package reservation.work

import android.content.Context
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import app.location2.LocationListSource
import javax.inject.Provider as a_2
import kotlin.Lazy as h_2
import reservation.reserve.workManagerService.ReservationWorker
import reservation2.ReservationRepository as ReservationApiClient
import reservation2.ReservationRepository2 as ReservationRepository
import ui.contracts.FocusChangeSource

/**
 * Keeps providers rather than dependencies, so nothing is resolved until a worker is built.
 */
class ReservationWorkerFactory(
    private val notificationUtil: a_2<NotificationUtil>,
    private val citiesProvider: a_2<LocationListSource>,
    private val reservationApiClient: a_2<ReservationApiClient>,
    private val reservationRepository: a_2<ReservationRepository>,
    private val focusChangeInteractor: a_2<FocusChangeSource>,
    private val moshi: a_2<h_2<Moshi>>,
) {

    /**
     * Every call resolves all six providers, so each worker gets whatever they return at that
     * moment.
     */
    fun createWorker(context: Context, workerParameters: WorkerParameters): ReservationWorker = createWorker(
        context = context,
        workerParameters = workerParameters,
	    notificationUtil = notificationUtil.get(),
	    citiesProvider = citiesProvider.get(),
		reservationApiClient = reservationApiClient.get(),
        reservationRepository = reservationRepository.get(),
        focusChangeInteractor = focusChangeInteractor.get(),
        moshi = moshi.get()
    )

	companion object {
		@JvmStatic
		fun create(
			notificationUtil: a_2<NotificationUtil>,
			citiesProvider: a_2<LocationListSource>,
			reservationApiClient: a_2<ReservationApiClient>,
			reservationRepository: a_2<ReservationRepository>,
			focusChangeInteractor: a_2<FocusChangeSource>,
			moshi: a_2<h_2<Moshi>>,
		): ReservationWorkerFactory = ReservationWorkerFactory(
			notificationUtil = notificationUtil,
			citiesProvider = citiesProvider,
			reservationApiClient = reservationApiClient,
			reservationRepository = reservationRepository,
			focusChangeInteractor = focusChangeInteractor,
			moshi = moshi
		)

		// The ReservationWorker constructor takes these arguments by position, so this order must
		// match its parameter order exactly; swapping two of the same type would compile but wire
		// them wrongly.
		fun createWorker(
			context: Context,
			workerParameters: WorkerParameters,
			notificationUtil: NotificationUtil,
			citiesProvider: LocationListSource,
			reservationApiClient: ReservationApiClient,
			reservationRepository: ReservationRepository,
			focusChangeInteractor: FocusChangeSource,
			moshi: h_2<Moshi>,
		): ReservationWorker = ReservationWorker(
			context,
			workerParameters,
			notificationUtil,
			citiesProvider,
			reservationApiClient,
			reservationRepository,
			focusChangeInteractor,
			moshi
		)
	}
}
