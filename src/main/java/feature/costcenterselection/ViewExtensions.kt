/*
 * View helpers for the cost-center screen: one focuses a view and raises the soft keyboard, using
 * the API that fits the SDK level; the other binds a Spinner to an adapter, preselects a value and
 * reports later picks through a callback.
 */
package feature.costcenterselection

import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import androidx.core.content.ContextCompat

internal fun View.showKeyboard() {
    requestFocus()
    if (SDK_INT >= 30) {
        getWindowInsetsController()?.show(WindowInsets.Type.ime())
    } else {
        ContextCompat.getSystemService(getContext(), InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}


/**
 * Set up Spinner with Adapter and onItemSelectedListener
 */
internal fun <T> Spinner.setupSpinner(
    adapter: SpinnerAdapter?,
    selected: T?,
    onItem: (T?) -> Unit
) {
    // Clearing the listener first keeps the preselection below from reaching the previous
    // callback.
    onItemSelectedListener = null
    if (this.adapter != adapter
        && adapter != null
    ) {
        this.adapter = adapter
    }
    for (i in 0 until count) {
        // Items are compared with equals, so data-class items match by value; if several items
        // match, the last one stays selected.
        if (getItemAtPosition(i) == selected) {
            setSelection(i, false)
        }
    }
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            @Suppress("UNCHECKED_CAST")
            onItem((this@setupSpinner.adapter?.getItem(position)) as T?)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            onItem(null)
        }
    }
}
