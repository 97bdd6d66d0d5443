/*
 * Focus change with no panel, since it passes hasPanel false.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

@Keep
object CloseApp : FocusChange(false)
