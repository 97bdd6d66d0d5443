/*
 * Dagger factory for StationDetailsCardViewInjector: get pulls a MembersInjector from the provider
 * on each call and wraps it through createInjector, so every call returns a new wrapper. The
 * static create builds the factory from a provider, and createInjector wraps an injector directly.
 */
package feature.altavan.stationinfocard

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class StationDetailsCardViewInjectorFactory(
    private val injector: Provider<MembersInjector<StationDetailsCardComponentView>>
) : Factory<StationDetailsCardViewInjector> {

    override fun get(): StationDetailsCardViewInjector = createInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<StationDetailsCardComponentView>>
        ): StationDetailsCardViewInjectorFactory = StationDetailsCardViewInjectorFactory(
            injector
        )

        fun createInjector(
            injector: MembersInjector<StationDetailsCardComponentView>
        ): StationDetailsCardViewInjector =
            StationDetailsCardViewInjector(
                injector
            )
    }
}
