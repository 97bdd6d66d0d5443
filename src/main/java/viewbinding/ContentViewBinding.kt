package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The activity's content view binding: inflated with the activity's layout inflater and set as its
 * content view on first use.
 */
fun <T : ViewBinding> Activity.bindContentView(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater).also { setContentView(it.root) } }
