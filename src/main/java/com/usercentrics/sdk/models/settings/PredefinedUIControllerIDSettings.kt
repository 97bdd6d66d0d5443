/*
 * Holds the label and value of a controller id.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIControllerIDSettings(
    val label: String,
    val value: String
)
