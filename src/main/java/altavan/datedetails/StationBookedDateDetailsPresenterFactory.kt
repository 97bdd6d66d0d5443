/*
 * Supplies StationBookedDateDetailsPresenter instances through Dagger's Factory interface. Each
 * one wraps a MembersInjector for StationBookedDateDetailsView, taken from a provider.
 */
package altavan.datedetails

import feature.altavan.datedetails.StationBookedDateDetailsView
import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for creating the [StationBookedDateDetailsPresenter].
 */
class StationBookedDateDetailsPresenterFactory(
        private val injector: Provider<MembersInjector<StationBookedDateDetailsView>>
) : Factory<StationBookedDateDetailsPresenter> {
    /**
     * The provider is resolved on every call, so each presenter gets whatever injector the
     * provider returns at that moment.
     */
    override fun get(): StationBookedDateDetailsPresenter {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<StationBookedDateDetailsView>>): StationBookedDateDetailsPresenterFactory {
            return StationBookedDateDetailsPresenterFactory(injector)
        }

        @JvmStatic
        fun newInstance(injector: MembersInjector<StationBookedDateDetailsView>): StationBookedDateDetailsPresenter {
            return StationBookedDateDetailsPresenter(injector)
        }
    }
}
