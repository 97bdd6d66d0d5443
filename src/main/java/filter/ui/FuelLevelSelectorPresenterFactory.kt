package filter.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a new presenter on every get(); the injector is taken from its provider at that moment.
 */
class FuelLevelSelectorPresenterFactory(
    private val injector: Provider3<MembersInjector<FuelLevelSelectorView>>
) : Factory2<FuelLevelSelectorPresenter> {
    override fun get(): FuelLevelSelectorPresenter = Factory.newInstance(injector.get())

    companion object Factory {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<FuelLevelSelectorView>>): FuelLevelSelectorPresenterFactory =
            FuelLevelSelectorPresenterFactory(injector)

        fun newInstance(
            injector: MembersInjector<FuelLevelSelectorView>
        ): FuelLevelSelectorPresenter = FuelLevelSelectorPresenter(injector)
    }
}
