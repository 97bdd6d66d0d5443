/*
 * Assembles a ReservationPresenter from eight injected providers. get() resolves five dependencies
 * at once: the Activity, analytics, the rate-the-app presenter, reservation actions and the
 * main-thread scheduler. The repository, focus-change source and offers cache are wrapped in Lazy
 * handles, so they are created only when the presenter first asks for them. create() and
 * newReservationPresenter only forward their arguments unchanged.
 */
package reservation.reserve.ui

import android.app.Activity
import app.config.AnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import pricing.offers.selection.RentalOffersCache
import reservation.actions.ReservationActions
import reservation2.ReservationRepository2
import ui.contracts.FocusChangeSource

class ReservationPresenterFactory(
    private val activity: Provider<Activity>,
    private val analytics: Provider<AnalyticsTracker>,
    private val rateTheAppPresenter: Provider<RateTheAppPresenter>,
    private val reservationInteractor: Provider<ReservationActions>,
    private val reservationRepository: Provider<ReservationRepository2>,
    private val focusChangeInteractor: Provider<FocusChangeSource>,
    private val vehiclePricingInteractor: Provider<RentalOffersCache>,
    private val mainThread: Provider<Scheduler>
) : Factory<ReservationPresenter> {

    /**
     * A new presenter is made on each call, and each eager provider is asked once per call, so the
     * presenter receives whatever those providers return at that moment.
     */
    override fun get(): ReservationPresenter {
        // DoubleCheck.lazy memoizes: the first Lazy.get() calls the provider and later calls
        // return that same object. The presenter therefore sees one instance per Lazy even if the
        // provider hands out new ones.
        return newReservationPresenter(
            activity.get(),
            analytics.get(),
            rateTheAppPresenter.get(),
            reservationInteractor.get(),
            DoubleCheck.lazy(reservationRepository),
            DoubleCheck.lazy(focusChangeInteractor),
            DoubleCheck.lazy(vehiclePricingInteractor),
            mainThread.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            activity: Provider<Activity>,
            analytics: Provider<AnalyticsTracker>,
            rateTheAppPresenter: Provider<RateTheAppPresenter>,
            reservationInteractor: Provider<ReservationActions>,
            reservationRepository: Provider<ReservationRepository2>,
            focusChangeInteractor: Provider<FocusChangeSource>,
            vehiclePricingInteractor: Provider<RentalOffersCache>,
            mainThread: Provider<Scheduler>
        ): ReservationPresenterFactory {
            return ReservationPresenterFactory(
                activity,
                analytics,
                rateTheAppPresenter,
                reservationInteractor,
                reservationRepository,
                focusChangeInteractor,
                vehiclePricingInteractor,
                mainThread
            )
        }

        /**
         * Takes already resolved values, so a caller building the presenter directly must supply
         * the three Lazy wrappers itself. Nothing is resolved here.
         */
        fun newReservationPresenter(
            activity: Activity,
            analytics: AnalyticsTracker,
            rateTheAppPresenter: RateTheAppPresenter,
            reservationInteractor: ReservationActions,
            reservationRepository: Lazy<ReservationRepository2>,
            focusChangeInteractor: Lazy<FocusChangeSource>,
            vehiclePricingInteractor: Lazy<RentalOffersCache>,
            mainThread: Scheduler
        ): ReservationPresenter {
            return ReservationPresenter(
                activity,
                analytics,
                rateTheAppPresenter,
                reservationInteractor,
                reservationRepository,
                focusChangeInteractor,
                vehiclePricingInteractor,
                mainThread
            )
        }
    }
}
