package extensions

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Makes the binding's root the dialog's content view.
 */
fun <T : ViewBinding> T.bind(dialog: Dialog): T {
    dialog.setContentView(root)
    return this
}
