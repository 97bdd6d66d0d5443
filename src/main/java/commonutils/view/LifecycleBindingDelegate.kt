package commonutils.view

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the activity's binding once, on create or on the first read, and makes its root the
 * activity's content view.
 */
class LifecycleBindingDelegate<T : ViewBinding>(
    private val inflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var binding: T? = null

    fun bind(activity: AppCompatActivity): T =
        binding ?: inflater(activity.layoutInflater).also {
            binding = it
            activity.setContentView(it.root)
        }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T = bind(thisRef)
}
