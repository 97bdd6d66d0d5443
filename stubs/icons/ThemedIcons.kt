// Stand-in for the Usercentrics predefined UI's icons (the SDK is not served): an arrow and a
// close mark (placeholder shapes), tinted in the theme's text colour.
package icons

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.usercentrics.sdk.ui.R
import theme.UCThemeData

internal object ThemedIcons {
    fun arrowIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.uc_ic_arrow)?.mutate()

    fun closeIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.uc_ic_close)?.mutate()

    fun tint(drawable: Drawable, theme: UCThemeData) {
        theme.colorPalette.text80?.let { DrawableCompat.setTint(drawable, it) }
    }
}
