/*
 * Dagger factory that builds a LoyaltyRewardsPresenter from an interactor provider and a scheduler
 * provider. create only stores the two providers. The presenter is built in get, which resolves
 * both providers and passes the results to createPresenter.
 */
package feature.loyalty.box

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class LoyaltyRewardsBoxPresenterFactory(
    private val settingsInteractor: Provider<LoyaltyRewardsInteractor>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<LoyaltyRewardsPresenter> {

    /**
     * Both providers are resolved on each call, and a new presenter is constructed from their
     * results.
     */
    override fun get(): LoyaltyRewardsPresenter {
        return createPresenter(
            settingsInteractor.get(),
            mainThreadScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            settingsInteractor: Provider<LoyaltyRewardsInteractor>,
            mainThreadScheduler: Provider<Scheduler>
        ): LoyaltyRewardsBoxPresenterFactory {
            return LoyaltyRewardsBoxPresenterFactory(settingsInteractor, mainThreadScheduler)
        }

        fun createPresenter(settingsInteractor: LoyaltyRewardsInteractor, mainThreadScheduler: Scheduler): LoyaltyRewardsPresenter {
            return LoyaltyRewardsPresenter(settingsInteractor, mainThreadScheduler)
        }
    }
}
