/*
 * Wraps the view's members injector in FragmentInjectorWrapper, adding nothing of its own.
 */
package filter.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SwitchFilterVehicleAttributesViewBinder(injector:
    MembersInjector<SwitchFilterVehicleAttributesView>) :
    FragmentInjectorWrapper(injector)
