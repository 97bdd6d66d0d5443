/*
 * A tinted card that shows a notification message, with an optional icon, from a
 * PrebookingItem.Notification.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.NestedCardBinding
import extensions.layoutInflater
import trips.prebooking.ui.PrebookingItem

class PrebookingDetailsNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = NestedCardBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setMessage(messageDetails: PrebookingItem.Notification) {
        viewBinding.apply {
            // A null icon does not clear the image, so any drawable set earlier stays in place.
            messageDetails.icon?.let {
                image.setImageDrawable(ContextCompat.getDrawable(context, it))
            }

            // backgroundColorTint must be a color resource id, because it is resolved to a
            // ColorStateList and used to tint the container background.
            container.backgroundTintList = ContextCompat.getColorStateList(context, messageDetails.backgroundColorTint)
            text.setText(messageDetails.message)
        }
    }

}
