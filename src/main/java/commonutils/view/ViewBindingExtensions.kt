/*
 * ViewBinding helpers: the context comes from the root view, bindToDialog sets the root as a
 * dialog's content, and lifecycleViewBinding returns a delegate that an observer binds to the
 * activity at the activity's first onCreate.
 */
package commonutils.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

val ViewBinding.context: Context
    get() = root.context

/**
 * apply returns the receiver binding itself, so this call can be chained.
 */
fun <T : ViewBinding> T.bindToDialog(dialog: Dialog) = apply {
    dialog.setContentView(root)
}

fun <T : ViewBinding> AppCompatActivity.lifecycleViewBinding(
    inflater: (LayoutInflater) -> T
): kotlin.properties.ReadOnlyProperty<AppCompatActivity, T> {
    val delegate = LifecycleBindingDelegate(inflater)
    // Binds once on create, then stops observing.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(lifecycleOwner: LifecycleOwner) {
            delegate.bind(this@lifecycleViewBinding)
            lifecycle.removeObserver(this)
        }
    })
    return delegate
}
