/*
 * Holds a list of support contacts as one value, marked with Keep so code shrinking leaves the
 * class in place.
 */
package com.prironia.contacts.data

import androidx.annotation.Keep
import com.prironia.model.SupportContact

@Keep
data class ZenreRex(val contacts: List<SupportContact>)
