/*
 * Bundles the UI style, labels and both layers' settings into one value.
 */
package com.usercentrics.sdk.models.settings

class LayoutSettings(
    val customization: PredefinedUIStyle,
    val internationalizationLabels: PredefinedUILabels,
    val firstLayerV2: FirstLayerSettings,
    val secondLayerV2: SecondLayerSettings
)
