/*
 * Image load callbacks, each with an empty default body, so implementers override only what they
 * need.
 */
package image.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onStart(placeholder: Drawable?) {}
    fun onSuccess(result: Drawable) {}
    fun onError(error: Drawable?) {}
}
