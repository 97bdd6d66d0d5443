/*
 * Extends image setting with a drawable resource shown at a given width and height.
 */
package ui.builders

import androidx.annotation.DrawableRes

interface SizedImageSetter<T : DialogBuilder<*>> : ImageSetter<T> {

    fun setImageResSized(@DrawableRes imageId: Int, width: Int, height: Int): T
}
