package bindingutils

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The activity's view binding, inflated on first access, which also makes its root the content
 * view.
 */
fun <T : ViewBinding> AppCompatActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }

fun ViewBinding.bindingContext(): Context = root.context
