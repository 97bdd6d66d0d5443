package feature.altavan.stationinfocard

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Resolves the members injector lazily on each get call and wraps it in a new view injector.
 */
class StationDetailsCardViewInjectorFactory(
    private val injector: a_2<b_2<StationDetailsCardComponentView>>
) : e_2<StationDetailsCardViewInjector> {

    override fun get(): StationDetailsCardViewInjector = createInjector(injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: a_2<b_2<StationDetailsCardComponentView>>
        ): StationDetailsCardViewInjectorFactory = StationDetailsCardViewInjectorFactory(
            injector
        )

        // Builds the wrapper directly from a resolved members injector.
        fun createInjector(
            injector: b_2<StationDetailsCardComponentView>
        ): StationDetailsCardViewInjector =
            StationDetailsCardViewInjector(
                injector
            )
    }
}
