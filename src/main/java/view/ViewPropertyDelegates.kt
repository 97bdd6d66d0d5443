package view

import android.view.View

/**
 * For use with any View.
 */
fun <T : Any?> View.invalidatingProperty(
        defaultValue: T,
        beforeInvalidation: ((T) -> Unit)? = null
): ViewInvalidatingProperty<T> =
        ViewInvalidatingProperty(defaultValue, beforeInvalidation)
