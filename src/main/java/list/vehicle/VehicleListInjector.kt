/*
 * Wraps the activity's members injector in the shared InjectorWrapper type.
 */
package list.vehicle

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class VehicleListInjector(
    injector: MembersInjector<VehicleListActivity>
) : InjectorWrapper(injector)
