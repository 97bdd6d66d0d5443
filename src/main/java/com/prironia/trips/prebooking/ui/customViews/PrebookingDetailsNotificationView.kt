/*
 * Renders a notification banner from a message item, setting an optional icon, a tinted background
 * and the message text in one call.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import sysalio.velbetia.sdk.databinding.PrebookingDetailsNotificationBinding
import sysalio.velbetia.sdk.details.PrebookingDetailsItem
import sysalio.velbetia.sdk.layout.layoutInflater

class PrebookingDetailsNotificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = PrebookingDetailsNotificationBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setMessage(messageDetails: PrebookingDetailsItem.Message) = with(viewBinding) {
        // Without an icon id, the icon keeps whatever drawable it had before.
        messageDetails.messageIconId()?.let {
            icon.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
        // Tints the existing background drawable instead of replacing it, so the colour can follow
        // view states.
        background.backgroundTintList =
            ContextCompat.getColorStateList(context, messageDetails.messageBgColorId())

        message.text = messageDetails.messageText()
    }

}
