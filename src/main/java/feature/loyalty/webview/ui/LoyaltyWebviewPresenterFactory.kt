package feature.loyalty.webview.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import loyalty.LoyaltyWebviewInteractor
import javax.inject.Provider as Provider3

class LoyaltyWebviewPresenterFactory(
    private val interactor: Provider3<LoyaltyWebviewInteractor>,
    private val mainThread: Provider3<Scheduler>,
) : Factory2<LoyaltyWebviewPresenter> {

    override fun get(): LoyaltyWebviewPresenter {
        return newInstance(interactor.get(), mainThread.get())
    }

    companion object {
        fun newInstance(
            interactor: LoyaltyWebviewInteractor,
            mainThread: Scheduler,
        ): LoyaltyWebviewPresenter {
            return LoyaltyWebviewPresenter(
                interactor,
                mainThread
            )
        }

        @JvmStatic
        fun create(
            interactor: Provider3<LoyaltyWebviewInteractor>,
            mainThread: Provider3<Scheduler>,
        ): LoyaltyWebviewPresenterFactory {
            return LoyaltyWebviewPresenterFactory(interactor, mainThread)
        }
    }
}
