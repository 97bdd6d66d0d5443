package ui.builders

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * Adds a header line to a dialog; T is covariant because it is only returned.
 */
interface HeaderSetter<out T> {

    /**
     * A null color keeps the default header color; text is uppercased unless uppercased is false.
     */
    data class HeaderStyle(
        @ColorInt val color: Int? = null,
        val uppercased: Boolean = true,
    )

    /**
     * Set the header from a string resource.
     *
     * @param stringId The resource id of the text to display
     * @param headerStyle Styling for the header
     * @return The dialog itself for the builder pattern
     */
    fun setHeader(
        @StringRes stringId: Int,
        headerStyle: HeaderStyle = HeaderStyle()
    ): T

    /**
     * Set the header.
     *
     * @param hint The text to display
     * @param headerStyle Styling for the header
     * @return The dialog itself for the builder pattern
     */
    fun setHeader(
        hint: CharSequence?,
        headerStyle: HeaderStyle = HeaderStyle(),
    ): T
}
