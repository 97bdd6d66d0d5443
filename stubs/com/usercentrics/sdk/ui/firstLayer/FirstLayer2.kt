// Stand-in for the Usercentrics predefined UI's first-layer view model (the SDK is not served):
// what the first-layer views read and the events they report.
package com.usercentrics.sdk.ui.firstLayer

import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.models.settings.PredefinedUIAriaLabels
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection
import com.usercentrics.sdk.models.settings.PredefinedUIHtmlLinkType
import com.usercentrics.sdk.models.settings.PredefinedUILink

interface FirstLayer2 {
    val headerImage: HeaderImageSettings?
    val message: String?
    val description: String?
    val denyAllText: String?
    val links: List<PredefinedUILink>?
    val content: List<PredefinedUICardUISection>?
    val ariaLabels: PredefinedUIAriaLabels

    fun isCloseButtonVisible(): Boolean

    fun onHtmlLinkClick(type: PredefinedUIHtmlLinkType)

    fun onLinkSelected(link: PredefinedUILink)

    fun onFooterActionsBound()
}
