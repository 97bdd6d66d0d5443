/*
 * Carries the page address that the privacy screen loads into its web view.
 */
package com.prironia.privacy.model

data class PrivacyDataState(val webViewUrl: String)
