/*
 * Generic offer type whose instances all compare equal and share one hash code.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.na.h

@Keep
@h("Generic")
class Generic : OfferType() {
    override fun equals(other: Any?): Boolean = other is Generic
    override fun hashCode(): Int = -1
}
