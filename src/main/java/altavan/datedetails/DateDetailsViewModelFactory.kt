package altavan.datedetails

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class DateDetailsViewModelFactory(
        private val context: a_2<Context>,
        private val timerScheduler: a_2<v_2>
) : e_2<DateDetailsViewModel> {

    /**
     * Each call creates a new view model with its own date stream.
     */
    override fun get(): DateDetailsViewModel {
        return newInstance(context.get(), timerScheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(context: a_2<Context>, timerScheduler: a_2<v_2>): DateDetailsViewModelFactory {
            return DateDetailsViewModelFactory(context, timerScheduler)
        }

        @JvmStatic
        fun newInstance(context: Context, timerScheduler: v_2): DateDetailsViewModel {
            return DateDetailsViewModel(context, timerScheduler)
        }
    }
}
