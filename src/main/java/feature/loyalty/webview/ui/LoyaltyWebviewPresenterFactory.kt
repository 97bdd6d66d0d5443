/*
 * Acts as a Dagger factory for LoyaltyWebviewPresenter. It holds providers for the interactor and
 * the main-thread scheduler and builds the presenter from them.
 */
package feature.loyalty.webview.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import loyalty.LoyaltyWebviewInteractor
import javax.inject.Provider

class LoyaltyWebviewPresenterFactory(
    private val interactor: Provider<LoyaltyWebviewInteractor>,
    private val mainThread: Provider<Scheduler>,
) : Factory<LoyaltyWebviewPresenter> {

    override fun get(): LoyaltyWebviewPresenter {
        // Both providers are resolved on every call, so each get() builds a new presenter. Any
        // scoping comes from the providers themselves.
        return newInstance(interactor.get(), mainThread.get())
    }

    companion object {
        fun newInstance(
            interactor: LoyaltyWebviewInteractor,
            mainThread: Scheduler,
        ): LoyaltyWebviewPresenter {
            // Plain constructor call, usable without Dagger, for example to build a presenter by
            // hand with a test scheduler.
            return LoyaltyWebviewPresenter(
                interactor,
                mainThread
            )
        }

        @JvmStatic
        fun create(
            interactor: Provider<LoyaltyWebviewInteractor>,
            mainThread: Provider<Scheduler>,
        ): LoyaltyWebviewPresenterFactory {
            return LoyaltyWebviewPresenterFactory(interactor, mainThread)
        }
    }
}
