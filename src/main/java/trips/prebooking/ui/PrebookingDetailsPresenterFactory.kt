/*
 * Dagger factory for PrebookingDetailsPresenter. create only stores the two Providers; each get()
 * resolves the view model and scheduler from them and passes both to newInstance, which calls the
 * constructor directly. The scheduler resolved here is the one the presenter gives its base class
 * as mainThread, so the binding behind that Provider sets the thread state is delivered on.
 */
package trips.prebooking.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import prebooking.details.PrebookingDetailsViewModel
import javax.inject.Provider

class PrebookingDetailsPresenterFactory(private val prebookingInteractor: Provider<PrebookingDetailsViewModel>, private val mainThread: Provider<Scheduler>): Factory<PrebookingDetailsPresenter> {

    override fun get(): PrebookingDetailsPresenter {
        return newInstance(prebookingInteractor.get(), mainThread.get())
    }

    companion object {
        @JvmStatic
        fun create(prebookingInteractor: Provider<PrebookingDetailsViewModel>, mainThread: Provider<Scheduler>): PrebookingDetailsPresenterFactory {
            return PrebookingDetailsPresenterFactory(prebookingInteractor, mainThread)
        }

        fun newInstance(prebookingInteractor: PrebookingDetailsViewModel, mainThread: Scheduler): PrebookingDetailsPresenter {
            return PrebookingDetailsPresenter(prebookingInteractor, mainThread)
        }
    }
}
