/*
 * Holds the data for the first consent layer: its title and descriptions, its links, where the
 * logo is placed and its URL, and optional language settings.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition

/**
 * shortDescription, logoURL and language are nullable, so whatever reads this object must handle
 * their absence.
 */
class PredefinedUIFirstLayer(
    val title: String,
    val shortDescription: String?,
    val contentDescription: String,
    val links: List<PredefinedUILink>,
    val logoPosition: FirstLayerLogoPosition,
    val logoURL: String?,
    val language: PredefinedUILanguageSettings?,
    private val firstLayerCloseLink: String?,
    private val firstLayerCloseIcon: Boolean?
)
