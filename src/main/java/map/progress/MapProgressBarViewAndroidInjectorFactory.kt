/*
 * Supplies MapProgressBarViewAndroidInjector instances from a provider of members injectors.
 * create wraps the provider, while newInstance builds one directly from an injector that is
 * already resolved. get resolves the provider on each call and passes the result through
 * newInstance.
 */
package map.progress

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class MapProgressBarViewAndroidInjectorFactory(
        private val injector: Provider<MembersInjector<MapProgressBarView>>
) : Factory<MapProgressBarViewAndroidInjector> {

    companion object {
        @JvmStatic
        fun create(
                injector: Provider<MembersInjector<MapProgressBarView>>
        ): MapProgressBarViewAndroidInjectorFactory =
                MapProgressBarViewAndroidInjectorFactory(injector)

        fun newInstance(
                injector: MembersInjector<MapProgressBarView>
        ): MapProgressBarViewAndroidInjector =
                MapProgressBarViewAndroidInjector(injector)
    }

    override fun get(): MapProgressBarViewAndroidInjector =
            newInstance(injector.get())
}
