/*
 * A no-op checked-change callback that Checkbox holds until a real listener is set.
 */
package com.prironia.filter.ui

internal object DefaultCheckedListener : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
