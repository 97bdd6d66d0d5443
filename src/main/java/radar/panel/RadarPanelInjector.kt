/*
 * Wraps a RadarPanel members injector as a FragmentInjectorWrapper.
 */
package radar.panel

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class RadarPanelInjector(
    injector: MembersInjector<RadarPanel>
) : FragmentInjectorWrapper(injector)
