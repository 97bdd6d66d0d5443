/*
 * Exposes four localized error titles and messages, each read from the Context's string resources
 * on first access and then cached by the lazy delegate; both messages use the same resource.
 */
package com.prironia.trip.garrario

import android.content.Context
import com.prironia.R

class ContentProvider(context: Context) {
    val errorTitle: String by lazy { context.getString(R.string.start_rental_error_lock_state) }
    val errorMessage: String by lazy { context.getString(R.string.common_error) }
    val navigationErrorTitle: String by lazy { context.getString(R.string.start_rental_error_navigation_cancelled) }
    val navigationErrorMessage: String by lazy { context.getString(R.string.common_error) }
}
