// Stand-in for the Usercentrics SDK's consent variants, settings data, initial view and session
// consents (not served).
package com.usercentrics.sdk.models.common

enum class UsercentricsVariant { DEFAULT, CCPA, TCF }

class UsercentricsSettingsData(val variant: UsercentricsVariant, val settings: UsercentricsSettings)

class UsercentricsSettings(val tcf2: TCF2Settings?)

class TCF2Settings(val tcfVersion: String)

/** The layer that the banner opens with when it is shown, or none. */
enum class InitialView { NONE, FIRST_LAYER }

/** A consent kept with the user's session. */
class UserSessionDataConsent
