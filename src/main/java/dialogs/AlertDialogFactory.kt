package dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.View

/**
 * Builds the plain alert dialogs of a screen: a builder in the screen's context, showing the given
 * view as its content.
 */
class AlertDialogFactory(private val context: Context) {

    fun createBuilder(view: View? = null): AlertDialog.Builder =
        AlertDialog.Builder(context).apply { view?.let(::setView) }
}
