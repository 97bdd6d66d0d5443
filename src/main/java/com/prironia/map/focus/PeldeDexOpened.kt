/*
 * Singleton focus change passing hasPanel false, so no panel goes with it.
 */
package com.prironia.map.focus

import androidx.annotation.Keep

@Keep
object PeldeDexOpened : FocusChange(false)
