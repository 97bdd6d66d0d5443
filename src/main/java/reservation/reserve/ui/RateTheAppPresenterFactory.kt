/*
 * Builds a RateTheAppPresenter on demand for a dependency injection graph that hands it a Provider
 * for each dependency. Each get() asks all three providers for a value and passes them, in
 * constructor order, to newRateTheAppPresenter. The factory keeps no presenter of its own.
 */
package reservation.reserve.ui

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider
import navigation2.Navigator2
import storage.SharedPreferenceWrapper

class RateTheAppPresenterFactory(
    private val context: Provider<Activity>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val screenFlow: Provider<Navigator2>
) : Factory<RateTheAppPresenter> {

    /**
     * Nothing is cached here, so two get() calls yield two presenters, though they may share
     * dependencies if the providers return shared objects.
     */
    override fun get(): RateTheAppPresenter {
        return newRateTheAppPresenter(
            context.get(),
            sharedPreferenceWrapper.get(),
            screenFlow.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            context: Provider<Activity>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            screenFlow: Provider<Navigator2>
        ): RateTheAppPresenterFactory {
            return RateTheAppPresenterFactory(
                context,
                sharedPreferenceWrapper,
                screenFlow
            )
        }

        fun newRateTheAppPresenter(
            context: Activity,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            screenFlow: Navigator2
        ): RateTheAppPresenter {
            return RateTheAppPresenter(
                context,
                sharedPreferenceWrapper,
                screenFlow
            )
        }
    }
}
