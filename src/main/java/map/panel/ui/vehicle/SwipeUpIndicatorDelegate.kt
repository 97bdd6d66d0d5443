/*
 * Wraps the VehiclePanelSwipeUpIndicator members injector in FragmentInjectorWrapper, adding
 * nothing else.
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SwipeUpIndicatorDelegate constructor(
    injector: MembersInjector<VehiclePanelSwipeUpIndicator>
) : FragmentInjectorWrapper(injector)
