/*
 * Builds FuelLevelSelectorPresenter for Dagger: get() pulls the injector from its Provider and
 * passes it to newInstance, so each call returns a new presenter.
 */
package filter.ui

import dagger.MembersInjector
import javax.inject.Provider

class FuelLevelSelectorPresenterFactory(
    private val injector: Provider<MembersInjector<FuelLevelSelectorView>>
) : dagger.internal.Factory<FuelLevelSelectorPresenter> {
    override fun get(): FuelLevelSelectorPresenter = Factory.newInstance(injector.get())

    companion object Factory {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<FuelLevelSelectorView>>): FuelLevelSelectorPresenterFactory =
            FuelLevelSelectorPresenterFactory(injector)

        // Constructs the presenter directly, without a Provider, for callers that already hold the
        // injector.
        fun newInstance(
            injector: MembersInjector<FuelLevelSelectorView>
        ): FuelLevelSelectorPresenter = FuelLevelSelectorPresenter(injector)
    }
}
