/*
 * Ties the pending-value dispatcher to updated consent payloads.
 */
package app.events

import com.usercentrics.sdk.UpdatedConsentPayload

internal class UpdatedConsentDispatcher :
    PendingValueDispatcher<UpdatedConsentPayload>()
