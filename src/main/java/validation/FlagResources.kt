/*
 * Maps an ISO country code to the flag drawable named flag_ plus the lowercase code, for example
 * "DE" to flag_de.
 */
package validation

import android.content.Context
import app.android.getDrawableResourceId
import java.util.Locale

internal object FlagResources {

	fun getFlagResId(context: Context, isoCode: String): Int {
		val lowerCaseIsoCode = isoCode.lowercase(Locale.ROOT)
		val drawableResId = "flag_$lowerCaseIsoCode"
		return context.getDrawableResourceId(drawableResId)
	}
}
