package feature.loyalty.box

import fa.v_2
import framework.SimpleStartStopPresenter
import injection.Provided

/**
 * Exposes the interactor's state stream, passing the given scheduler as its main scheduler.
 */
@Provided
class LoyaltyRewardsPresenter(
    settingsInteractor: LoyaltyRewardsInteractor,
    mainThreadScheduler: v_2
) : SimpleStartStopPresenter<LoyaltyRewardsState>(
    stateObservable = settingsInteractor.state,
    mainScheduler = mainThreadScheduler
)
