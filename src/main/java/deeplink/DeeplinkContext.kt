package deeplink

import android.app.Dialog
import android_base.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Receivers get the extensions below only while this context is in scope; registration is
 * forwarded to the hosting activity.
 */
interface DeeplinkContext {

    val context: BaseActivity

    fun Disposable.autoDispose(tag: String) {
        with(context) { this@autoDispose.autoDispose(tag) }
    }

    // The activity is this context's: inside the dialog's extension, a bare `context` is the dialog's.
    fun Dialog.autoDismiss(tag: String) {
        with(this@DeeplinkContext.context) { this@autoDismiss.autoDismiss(tag) }
    }

}
