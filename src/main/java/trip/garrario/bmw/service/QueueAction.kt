/*
 * Queue operations as a sealed type: Clear has no data, while RemoveAll and RemoveOne each carry a
 * BmwSdkToken and compare equal by it.
 */
package trip.garrario.bmw.service

internal sealed class QueueAction {

    object Clear : QueueAction()

    data class RemoveAll(
        val token: BmwSdkToken,
    ) : QueueAction()

    data class RemoveOne(
        val token: BmwSdkToken,
    ) : QueueAction()
}
