package commonutils.extension

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/**
 * Retrieves a required string extra from the intent.
 *
 * This extension function wraps [Intent.getStringExtra] and throws an [IllegalStateException] if the
 * specified extra is not present or is null.
 *
 * @receiver The [Intent] from which to retrieve the string extra.
 * @param name The key associated with the string extra to retrieve.
 * @return The non-null string value associated with the given [name].
 * @throws IllegalStateException if the extra with the specified [name] is not passed.
 *
 * @see Intent.getStringExtra
 */
fun Intent.getRequiredStringExtra(name: String): String =
    checkNotNull(getStringExtra(name)) {
        "$name parameter not passed."
    }

/**
 * Retrieves a required parcelable extra of type [T] from the intent.
 *
 * @throws IllegalStateException if the extra with the specified [name] is not passed.
 */
inline fun <reified T : Parcelable> Intent.parcelable(name: String): T =
    checkNotNull(IntentCompat.getParcelableExtra(this, name, T::class.java)) {
        "$name parameter not passed."
    }
