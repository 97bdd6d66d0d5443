/*
 * Builds a RadarPanelInjector by pulling a MembersInjector<RadarPanel> from its provider on every
 * get() call. Each call therefore yields a new wrapper around whatever injector the provider
 * returns at that moment.
 */
package radar.panel

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class RadarPanelInjectorFactory(
    private val injector: Provider<MembersInjector<RadarPanel>>
) : Factory<RadarPanelInjector> {

    override fun get(): RadarPanelInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<RadarPanel>>): RadarPanelInjectorFactory {
            return RadarPanelInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<RadarPanel>): RadarPanelInjector {
            return RadarPanelInjector(injector)
        }
    }
}
