/*
 * Groups the second layer's header, footer and titled content sections.
 */
package com.usercentrics.sdk.models.settings

class SecondLayerSettings(
    val headerSettings: PredefinedUIFirstLayer,
    val footerSettings: PredefinedUILayout,
    val contentSettings: List<TitledContent>
)
