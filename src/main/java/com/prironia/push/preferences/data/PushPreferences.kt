/*
 * Holds the set of push topics the user has switched off, empty by default.
 */
package com.prironia.push.preferences.data

import androidx.annotation.Keep

@Keep
internal data class PushPreferences(
  val disabledTopics: Set<String> = emptySet()
)
