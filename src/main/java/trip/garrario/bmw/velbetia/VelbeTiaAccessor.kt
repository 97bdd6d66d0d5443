/*
 * Wraps one VelbeTiaInstance and hands out its lifecycle manager, security manager and vehicle,
 * each requested from the instance on every call.
 */
package trip.garrario.bmw.velbetia

import de.sysalio.odm.techonlysdk.VelbeTia
import de.sysalio.odm.techonlysdk.VelbeTiaInstance
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle

class VelbeTiaAccessor(private val velbeTia: VelbeTiaInstance) {

    fun getLifecycleManager(): LifecycleManager {
        return velbeTia.lifecycleManager()
    }

    fun getSecurityManager(): VehicleSecurityManager {
        return velbeTia.securityManager()
    }

    fun getVehicle(): Vehicle {
        return velbeTia.vehicle()
    }

    /**
     * Compares by reference, so this is true when getInstance returns any object other than the
     * wrapped one, even an equal one.
     */
    fun isNotCurrentInstance(): Boolean {
        return VelbeTia.getInstance() !== velbeTia
    }
}
