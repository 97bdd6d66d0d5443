/*
 * Builds ValroLixViewModel instances for Dagger from eight Provider dependencies. Each get() call
 * resolves every provider afresh and hands the values to newViewModel, which forwards them by name
 * to the view model's internal constructor. newFactory wraps the same eight providers into a new
 * factory. Whether a dependency is shared between view models depends on how its provider is
 * bound, not on this class.
 */
package app.valrolix

import app.config.AnalyticsTracker
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import navigation2.Navigator2
import javax.inject.Provider
import app.rating.RatingSubmitter
import rental.data.RentedVehicleRepository2
import featuretoggle.FeatureToggleRepository
import repository.LastRentalRepository
import review.InAppReviewProvider

/**
 * Holds providers rather than instances, so no dependency is resolved until get() is called.
 */
class ValroLixViewModelFactory(
    private val featureToggleRepository: Provider<FeatureToggleRepository>,
    private val lastRental: Provider<LastRentalRepository>,
    private val valroLixSender: Provider<RatingSubmitter>,
    private val currentRentedVehicle: Provider<RentedVehicleRepository2>,
    private val inAppReviewProvider: Provider<InAppReviewProvider>,
    private val screenFlow: Provider<Navigator2>,
    private val analytics: Provider<AnalyticsTracker>,
    private val timerScheduler: Provider<Scheduler>
) : Factory<ValroLixViewModel> {
    /**
     * Every call returns a new view model; its state stream is deferred, so nothing subscribes to
     * the repositories at this point.
     */
    override fun get(): ValroLixViewModel =
        newViewModel(
            featureToggleRepository = featureToggleRepository.get(),
            lastRental = lastRental.get(),
            valroLixSender = valroLixSender.get(),
            currentRentedVehicle = currentRentedVehicle.get(),
            inAppReviewProvider = inAppReviewProvider.get(),
            screenFlow = screenFlow.get(),
            analytics = analytics.get(),
            timerScheduler = timerScheduler.get()
        )

    companion object {
        // Lives in the same module, so it can reach the internal constructor; named arguments tie
        // each value to its matching parameter.
        fun newViewModel(
            featureToggleRepository: FeatureToggleRepository,
            lastRental: LastRentalRepository,
            valroLixSender: RatingSubmitter,
            currentRentedVehicle: RentedVehicleRepository2,
            inAppReviewProvider: InAppReviewProvider,
            screenFlow: Navigator2,
            analytics: AnalyticsTracker,
            timerScheduler: Scheduler
        ) = ValroLixViewModel(
            featureToggleRepository = featureToggleRepository,
            lastRental = lastRental,
            valroLixSender = valroLixSender,
            currentRentedVehicle = currentRentedVehicle,
            inAppReviewProvider = inAppReviewProvider,
            screenFlow = screenFlow,
            analytics = analytics,
            timerScheduler = timerScheduler
        )

        // JvmStatic lets Java callers invoke this without going through the Companion instance.
        @JvmStatic
        fun newFactory(
            featureToggleRepository: Provider<FeatureToggleRepository>,
            lastRental: Provider<LastRentalRepository>,
            valroLixSender: Provider<RatingSubmitter>,
            currentRentedVehicle: Provider<RentedVehicleRepository2>,
            inAppReviewProvider: Provider<InAppReviewProvider>,
            screenFlow: Provider<Navigator2>,
            analytics: Provider<AnalyticsTracker>,
            timerScheduler: Provider<Scheduler>
        ) = ValroLixViewModelFactory(
            featureToggleRepository = featureToggleRepository,
            lastRental = lastRental,
            valroLixSender = valroLixSender,
            currentRentedVehicle = currentRentedVehicle,
            inAppReviewProvider = inAppReviewProvider,
            screenFlow = screenFlow,
            analytics = analytics,
            timerScheduler = timerScheduler
        )
    }
}
