package feature.loyalty.box

import io.reactivex.rxjava3.core.Scheduler as v_2
import framework.SimpleStartStopPresenter
import javax.inject.Singleton as Provided

/**
 * Exposes the interactor's state stream, passing the given scheduler as its main scheduler.
 */
@Provided
class LoyaltyRewardsPresenter(
    settingsInteractor: LoyaltyRewardsInteractor,
    mainThreadScheduler: v_2
) : SimpleStartStopPresenter<LoyaltyRewardsState>(
    stateObservable = settingsInteractor.state,
    scheduler = mainThreadScheduler
)
