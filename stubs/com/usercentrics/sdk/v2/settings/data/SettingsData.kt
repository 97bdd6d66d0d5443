// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the settings' categories, first layer layout
// and logo position, the service details' display format and device storage disclosure.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

class UsercentricsCategory(val categorySlug: String, val label: String, val isEssential: Boolean)

enum class FirstLayerMobileVariant { SHEET, FULL, POPUP_BOTTOM, POPUP_CENTER }

enum class FirstLayerLogoPosition { LEFT, CENTER, RIGHT }

enum class DpsDisplayFormat { ALL, SHORT }

@Serializable
data class ConsentDisclosureObject(val disclosures: List<String> = emptyList())

/** The CCPA options: after how many days the banner is shown again, if at all. */
class CCPASettings(val reshowAfterDays: Int? = null)
