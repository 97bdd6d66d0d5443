/*
 * Translates SDK VehicleAction objects into ActionToExecute values with one extension function
 * that checks each action's runtime type.
 */
package trip.garrario.bmw.velbetia

import cow.communication.events.fromServer.ActionToExecute

import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction

/**
 * Returns null for any action outside the thirteen handled types, so callers must handle a missing
 * value; for example, a VehicleAction subclass not listed below maps to null rather than throwing.
 */
fun VehicleAction.toActionToExecute(): ActionToExecute? {
    // Branches are tested top to bottom and the first matching type wins, so an object that is an
    // instance of two listed types gets the value of the earlier branch.
    return when (this) {
        is EnableIgnitionAction -> ActionToExecute.ENABLE_IGNITION
        is UnlockDoorsAction -> ActionToExecute.DOOR_UNLOCK
        is UnfoldMirrorAction -> ActionToExecute.UNFOLD_MIRRORS
        is DisableIgnitionAction -> ActionToExecute.DISABLE_IGNITION
        is FoldMirrorAction -> ActionToExecute.FOLD_MIRRORS
        is LockDoorsAction -> ActionToExecute.LOCK_DOOR
        is SecureDoorsAction -> ActionToExecute.SECURE_DOORS
        is HonkHornAction -> ActionToExecute.HONK_HORN
        is FlashLightsAction -> ActionToExecute.FLASH_LIGHTS
        is ResetHardwareAction -> ActionToExecute.RESET_HARDWARE
        is DeleteCustomerDataAction -> ActionToExecute.DELETE_CUSTOMER_DATA
        is GetFullVehicleStateAction -> ActionToExecute.GET_FULL_VEHICLE_STATE
        is StartNavigationAction -> ActionToExecute.START_NAVIGATION
        else -> null
    }
}
