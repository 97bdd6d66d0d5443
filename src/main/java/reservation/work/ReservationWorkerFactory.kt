/*
 * Builds ReservationWorker instances from the context and WorkerParameters that androidx.work
 * supplies, plus injected dependencies. The class stores Providers, and its createWorker resolves
 * each one only when a worker is requested. It then hands the resolved values to the companion
 * createWorker, which calls the ReservationWorker constructor. Moshi is passed along as a
 * kotlin.Lazy without reading its value, so the factory never builds the Moshi instance itself.
 */
package reservation.work

import android.content.Context
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import app.location2.LocationListSource
import javax.inject.Provider
import kotlin.Lazy
import reservation.reserve.workManagerService.ReservationWorker
import reservation2.ReservationRepository as ReservationApiClient
import reservation2.ReservationRepository2 as ReservationRepository
import ui.contracts.FocusChangeSource

/**
 * Holds providers rather than resolved dependencies, so building the factory fetches nothing until
 * createWorker runs.
 */
class ReservationWorkerFactory(
    private val notificationUtil: Provider<NotificationUtil>,
    private val citiesProvider: Provider<LocationListSource>,
    private val reservationApiClient: Provider<ReservationApiClient>,
    private val reservationRepository: Provider<ReservationRepository>,
    private val focusChangeInteractor: Provider<FocusChangeSource>,
    private val moshi: Provider<Lazy<Moshi>>,
) {

    /**
     * Calls get() on each provider once per call, then delegates to the companion createWorker so
     * that both entry points build the worker the same way.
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
		// @JvmStatic lets Java callers use ReservationWorkerFactory.create(...) without going
		// through Companion.
		@JvmStatic
		fun create(
			notificationUtil: Provider<NotificationUtil>,
			citiesProvider: Provider<LocationListSource>,
			reservationApiClient: Provider<ReservationApiClient>,
			reservationRepository: Provider<ReservationRepository>,
			focusChangeInteractor: Provider<FocusChangeSource>,
			moshi: Provider<Lazy<Moshi>>,
		): ReservationWorkerFactory = ReservationWorkerFactory(
			notificationUtil = notificationUtil,
			citiesProvider = citiesProvider,
			reservationApiClient = reservationApiClient,
			reservationRepository = reservationRepository,
			focusChangeInteractor = focusChangeInteractor,
			moshi = moshi
		)

		// Arguments are passed to ReservationWorker positionally, so their order here must match
		// its constructor; this function has no @JvmStatic, so Java reaches it through Companion.
		fun createWorker(
			context: Context,
			workerParameters: WorkerParameters,
			notificationUtil: NotificationUtil,
			citiesProvider: LocationListSource,
			reservationApiClient: ReservationApiClient,
			reservationRepository: ReservationRepository,
			focusChangeInteractor: FocusChangeSource,
			moshi: Lazy<Moshi>,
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
