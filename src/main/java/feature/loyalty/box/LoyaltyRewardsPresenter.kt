/*
 * Presenter built on SimpleStartStopPresenter, which is given the interactor's state stream and
 * the main-thread scheduler.
 */
package feature.loyalty.box

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import javax.inject.Singleton

@Singleton
class LoyaltyRewardsPresenter(
    settingsInteractor: LoyaltyRewardsInteractor,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<LoyaltyRewardsState>(
    stateObservable = settingsInteractor.state,
    scheduler = mainThreadScheduler
)
