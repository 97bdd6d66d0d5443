// Stand-in for the Usercentrics SDK's consent variants and settings data (not served).
package com.usercentrics.sdk.models.common

enum class UsercentricsVariant { DEFAULT, CCPA, TCF }

class UsercentricsSettingsData(val variant: UsercentricsVariant, val settings: UsercentricsSettings)

class UsercentricsSettings(val tcf2: TCF2Settings?)

class TCF2Settings(val tcfVersion: String)
