/*
 * Groups resource IDs for a full-screen dialog; title and header default to -1, and the
 * confirmation text defaults to the got-it button string.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.prironia.R

@Keep
data class DialogContent(
    val heroImageResId: Int,
    val descriptionTextResId: Int,
    val titleTextResId: Int = -1,
    val confirmationTextResId: Int = R.string.fullscreen_message_dialog_got_it_button,
    val headerTextResId: Int = -1
)
