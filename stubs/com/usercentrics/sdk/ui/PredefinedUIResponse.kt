// Stand-in for the Usercentrics consent SDK's banner answer (not served): what the user did on the
// banner and the consents that followed, for the controller id.
package com.usercentrics.sdk.ui

import com.usercentrics.sdk.UsercentricsServiceConsent

enum class PredefinedUIInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR, NO_INTERACTION }

class PredefinedUIResponse(
    val userInteraction: PredefinedUIInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
)
