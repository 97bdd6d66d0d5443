/*
 * Property delegate that stores a value for a View and calls invalidate() on that view only when
 * the value changes.
 */
package view

import android.view.View
import property.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewInvalidatingProperty<T : Any?>(
        defaultValue: T,
        private val beforeInvalidation: ((T) -> Unit)?
) : ReadWriteProperty<View, T> {
    private var currentValue = defaultValue

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return currentValue
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // Compared with equals before the overwrite; after it the old value is gone.
        val invalidationNeeded = value != currentValue
        currentValue = value
        // Runs on every set, even when the value is unchanged, and always before any invalidate.
        beforeInvalidation?.invoke(currentValue)
        if (invalidationNeeded) {
            thisRef.invalidate()
        }
    }
}
