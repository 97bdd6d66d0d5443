/*
 * Ties the pending-value dispatcher to mediation result payloads.
 */
package app.events

import com.usercentrics.sdk.mediation.data.MediationResultPayload

internal class MediationResultDispatcher :
    PendingValueDispatcher<MediationResultPayload>()
