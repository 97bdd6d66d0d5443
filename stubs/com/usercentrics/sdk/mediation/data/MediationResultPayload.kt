// Stand-in for the Usercentrics consent SDK's mediation result (not served): what the consent
// mediation applied to the mediated SDKs.
package com.usercentrics.sdk.mediation.data

class MediationResultPayload
