package radar.panel

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class RadarPanelInjectorFactory(
    private val injector: Provider3<MembersInjector<RadarPanel>>
) : Factory2<RadarPanelInjector> {

    /**
     * Reads the injector provider on each call and wraps the result in a separate
     * RadarPanelInjector.
     */
    override fun get(): RadarPanelInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<RadarPanel>>): RadarPanelInjectorFactory {
            return RadarPanelInjectorFactory(injector)
        }

        /**
         * Wraps an already resolved members injector without using a provider.
         */
        fun newInstance(injector: MembersInjector<RadarPanel>): RadarPanelInjector {
            return RadarPanelInjector(injector)
        }
    }
}
