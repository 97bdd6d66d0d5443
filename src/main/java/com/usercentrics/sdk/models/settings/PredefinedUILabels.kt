/*
 * Gathers the label sets for general text, services, first-layer buttons and accessibility into
 * one object, so they travel together.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUILabels(
    val general: PredefinedUIGeneralLabels,
    val service: PredefinedUIServiceLabels,
    val firstLayerButtonLabels: PredefinedUIFirstLayerButtonLabels,
    private val cookieInformationLabels: PredefinedUICookieInformationLabels?,
    val ariaLabels: PredefinedUIAriaLabels
)
