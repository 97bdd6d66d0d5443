package ui.builders

import androidx.annotation.DrawableRes

/**
 * Adds an image to a dialog, either loaded from a URL or taken from a drawable resource.
 */
interface ImageSetter<T : DialogBuilder<*>> {

    /**
     * Sets an image to be displayed in the dialog loaded from [url] with the drawable [placeholder] as placeholder.
     *
     * @return The dialog itself
     */
    fun setImageUrl(
        url: String,
        @DrawableRes placeholder: Int?,
    ): T

    /**
     * Sets an image to be displayed in the dialog.
     *
     * @return The dialog itself
     */
    fun setImageRes(@DrawableRes imageId: Int): T
}
