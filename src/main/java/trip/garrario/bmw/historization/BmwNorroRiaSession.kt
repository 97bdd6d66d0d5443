/*
 * Tracks vehicle events and runs an event synchronization only after an event relevant to the
 * session's actions has been seen. onVehicleEvent sets a pending flag when an event's type maps
 * from one of the actions. isEnabled reads that flag; if it is set, isEnabled starts
 * synchronizeAction with a listener that forwards errors to onSynchronizationFailed. The flag is
 * never cleared, so every later isEnabled call synchronizes again.
 */
package trip.garrario.bmw.historization

import androidUtils.LogScope
import app.logging3.Logger2
import de.sysalio.odm.techonlysdk.VelbeTia
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event
import de.sysalio.odm.techonlysdk.error.VelbeTiaException

class BmwNorroRiaSession(
    private val actions: Set<VehicleAction>,
    private val onSynchronizationFailed: (VelbeTiaException) -> Unit,
    private val synchronizeAction: (CompletionListener<Void, VelbeTiaException>) -> Unit
) :
    VehicleEventHandler {
    private var synchronizationPending = false

    /**
     * Fills in the synchronize action with the SDK's VelbeTia.synchronizeEvents, while the primary
     * constructor accepts any other action.
     */
    constructor(
        actions: Set<VehicleAction>,
        onSynchronizationFailed: (VelbeTiaException) -> Unit
    ) : this(actions, onSynchronizationFailed, { listener -> VelbeTia.synchronizeEvents(listener) })

    override fun isEnabled(): Boolean {
        if (!synchronizationPending) {
            Logger2.trace(LogScope.BMW_SDK, "Event synchronization not performed - not needed")
            return false
        }
        // Calling isEnabled starts the synchronization as a side effect. Returning true means only
        // that it was started, not that it succeeded.
        synchronizeAction(object : CompletionListener<Void, VelbeTiaException> {
            override fun onError(error: VelbeTiaException) {
                onSynchronizationFailed(error)
            }

            // The result type is Void, so the value carries nothing and is ignored.
            override fun onResult(nothing: Void?) {
                Logger2.trace(LogScope.BMW_SDK, "Event synchronization successful")
            }
        })
        return true
    }

    // Once an event matches the event type of one of the session's actions, synchronization stays pending.
    override fun onVehicleEvent(event: VehicleEvent) {
        // Recomputed on every event, and actions missing from actionEventTypes add no type. For
        // example, a set of only LockDoorsAction and UnlockDoorsAction yields [CENTRAL_LOCKING,
        // CENTRAL_LOCKING], so an IGNITION event leaves the flag unchanged.
        val relevantEventTypes = actions.mapNotNull { action -> actionEventTypes[action::class] }
        // A null inner event or null type counts as no match through ?: false, and the OR keeps
        // any earlier true.
        synchronizationPending = synchronizationPending || event.event?.type?.let { it in relevantEventTypes } ?: false
    }

    companion object {
        /**
         * Lookups use action::class, so only these exact classes match and their subclasses find
         * no entry.
         */
        private val actionEventTypes = mapOf(
            UnlockDoorsAction::class to Event.Type.CENTRAL_LOCKING,
            LockDoorsAction::class to Event.Type.CENTRAL_LOCKING,
            EnableIgnitionAction::class to Event.Type.IGNITION,
            DisableIgnitionAction::class to Event.Type.IGNITION
        )
    }
}
