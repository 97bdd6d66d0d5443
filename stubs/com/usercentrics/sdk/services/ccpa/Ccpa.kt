// Stand-in for the Usercentrics consent SDK's CCPA component (not served): its stored privacy data,
// of which the initial view decider reads whether CCPA applies, and its reset.
package com.usercentrics.sdk.services.ccpa

interface Ccpa {
    fun clearPrivacyData()

    fun getPrivacyData(): CCPAData
}

/** Null when not known. */
class CCPAData(val isEnabled: Boolean?)
