package com.usercentrics.sdk.models.settings

/**
 * @property title The textual headline
 * @property content The content, given as plain text or as bullet points
 */
class TitledContent(
    val title: String,
    val content: PredefinedUICardBody
)
