/*
 * Applies a ViewStyle, which holds an optional horizontal pixel margin, to a view and returns the
 * builder.
 */
package ui.builders

import android.view.View
import androidx.annotation.Px

interface ViewStyler<T : DialogBuilder<T>> {

    data class ViewStyle(
        @Px val horizontalMarginPx: Int? = null
    )

    fun styleView(view: View, style: ViewStyle): T
}
