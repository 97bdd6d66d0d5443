package altavan.datedetails

import feature.altavan.datedetails.StationBookedDateDetailsView
import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Factory for creating the [StationBookedDateDetailsPresenter].
 */
class StationBookedDateDetailsPresenterFactory(
        private val injector: a_2<b_2<StationBookedDateDetailsView>>
) : e_2<StationBookedDateDetailsPresenter> {
    /**
     * Resolves the injector on each call and builds a new presenter from it.
     */
    override fun get(): StationBookedDateDetailsPresenter {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: a_2<b_2<StationBookedDateDetailsView>>): StationBookedDateDetailsPresenterFactory {
            return StationBookedDateDetailsPresenterFactory(injector)
        }

        @JvmStatic
        fun newInstance(injector: b_2<StationBookedDateDetailsView>): StationBookedDateDetailsPresenter {
            return StationBookedDateDetailsPresenter(injector)
        }
    }
}
