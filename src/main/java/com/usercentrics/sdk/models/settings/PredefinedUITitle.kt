/*
 * Holds a title and its description text.
 */
package com.usercentrics.sdk.models.settings

class PredefinedUITitle(
    val titleDescription: String,
    val title: String
)
