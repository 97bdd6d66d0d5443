/*
 * Sealed root of focus changes; hasPanel is set once through the constructor.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

@Keep
sealed class FocusChange(val hasPanel: Boolean)
