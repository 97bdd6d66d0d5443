/*
 * Builds DateDetailsViewModel under Dagger's Factory contract. get resolves the context and timer
 * scheduler providers on every call, then passes them to newInstance. create stores the providers
 * without resolving them.
 */
package altavan.datedetails

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class DateDetailsViewModelFactory(
        private val context: Provider<Context>,
        private val timerScheduler: Provider<Scheduler>
) : Factory<DateDetailsViewModel> {

    /**
     * Every call yields a separate view model with its own relay and timers.
     */
    override fun get(): DateDetailsViewModel {
        return newInstance(context.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, timerScheduler: Provider<Scheduler>): DateDetailsViewModelFactory {
            return DateDetailsViewModelFactory(context, timerScheduler)
        }

        @JvmStatic
        fun newInstance(context: Context, timerScheduler: Scheduler): DateDetailsViewModel {
            return DateDetailsViewModel(context, timerScheduler)
        }
    }
}
