/*
 * Wraps the button's members injector in FragmentInjectorWrapper, adding nothing of its own.
 */
package filter.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class SwitchVehicleFilterButtonBinder(injector: MembersInjector<SwitchVehicleFilterButton>) :
    FragmentInjectorWrapper(injector)
