/*
 * Singleton focus change with hasPanel false; all references share one instance.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

@Keep
object NoFocus : FocusChange(false)
