package commonutils.extension

import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Retrieves the insets for the specified type from a [WindowInsets] instance.
 *
 * This extension function converts the [WindowInsets] to [WindowInsetsCompat] and then obtains the
 * insets of the given [insetType].
 *
 * @receiver The [WindowInsets] instance from which to retrieve insets.
 * @param insetType The type of insets to retrieve. Defaults to [WindowInsetsCompat.Type.systemBars].
 * @return The [androidx.core.graphics.Insets] corresponding to the specified inset type.
 *
 * @see WindowInsetsCompat
 */
fun WindowInsets.getInsetsByType(insetType: Int = WindowInsetsCompat.Type.systemBars()): Insets =
    WindowInsetsCompat.toWindowInsetsCompat(this).getInsets(insetType)
