/*
 * Builds OffersSelectionComponent objects for Dagger: get() resolves the members injector from its
 * provider and hands it to createComponent, which wraps it in a new component. create only stores
 * the provider.
 */
package pricing.feature.offerlist.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class OffersSelectionComponentFactory(
    private val injector: Provider<MembersInjector<OffersSelectionActivity>>,
) : Factory<OffersSelectionComponent> {

    /**
     * A new component is returned on every call.
     */
    override fun get(): OffersSelectionComponent = createComponent(
        injector = injector.get(),
    )

    companion object {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<OffersSelectionActivity>>,
        ): OffersSelectionComponentFactory {
            return OffersSelectionComponentFactory(injector)
        }

        fun createComponent(
            injector: MembersInjector<OffersSelectionActivity>,
        ): OffersSelectionComponent {
            return OffersSelectionComponent(injector)
        }
    }
}
