package ui.builders

import android.content.DialogInterface
import android.widget.ListAdapter

/**
 * Interface for setting the dialog items from an adapter.
 *
 * @param T Type that should be available after the adapter is set, e.g. for builder pattern usage
 */
interface AdapterDialogSetter<T> {

    /**
     * Set the click listener to be invoked when an item in the dialog is clicked.
     * The [which] parameter is the index position of the item clicked.
     *
     * @param adapter The adapter used for the list
     * @param listener The listener that is called when an item is clicked
     * @return The dialog itself
     */
    fun setAdapter(
        adapter: ListAdapter,
        listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)?
    ): T
}
