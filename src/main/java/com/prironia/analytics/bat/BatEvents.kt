/*
 * Wraps a list of BatEvent entries; the Keep annotation protects the class from code shrinking.
 */
package com.prironia.analytics.bat

import androidx.annotation.Keep

@Keep
data class BatEvents(val eventList: List<BatEvent>)
