/*
 * Places a given View into a self-typed dialog builder and returns that builder.
 */
package ui.builders

import android.view.View

interface ViewSetter<T : DialogBuilder<T>> {

    fun setView(view: View): T
}
