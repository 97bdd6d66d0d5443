/*
 * Service content variant that carries only a URL; as a data class, two instances are equal when
 * their URLs match.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIHyperlinkServiceContent(val url: String) : PredefinedUIServiceContent()
