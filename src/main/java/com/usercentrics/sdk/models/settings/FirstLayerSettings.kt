/*
 * Groups the first layer's mobile layout variant with its header, footer and card sections; only
 * the layout is readable from outside, and the companion holds SHEET as defaultLayout.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.v2.settings.data.FirstLayerMobileVariant

class FirstLayerSettings(
    val layout: FirstLayerMobileVariant,
    private val headerSettings: PredefinedUIFirstLayer,
    private val footerSettings: PredefinedUILayout,
    private val contentSettings: List<PredefinedUICardUISection>
) {
    companion object {
        val defaultLayout = FirstLayerMobileVariant.SHEET
    }
}
