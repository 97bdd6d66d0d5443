/*
 * Pairs the list of available languages with the selected language.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUILanguageSettings(
    val available: List<PredefinedUILanguage>,
    val selected: PredefinedUILanguage
)
