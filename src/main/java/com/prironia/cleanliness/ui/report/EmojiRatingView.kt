/*
 * Three-emoji picker that reports taps through selectionListener and draws its selection only from
 * updateState. A tap never changes the look by itself. The owner must feed the chosen EmojiRating
 * back through updateState, which resets all three emojis and then enlarges and brightens just the
 * chosen one.
 */
package com.prironia.cleanliness.ui.report

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.ViewEmojiRatingBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.ui.StateReceiver
import com.prironia.analytics.Analytics
import com.prironia.cleanliness.ui.report.EmojiRating.CLEAN
import com.prironia.cleanliness.ui.report.EmojiRating.DIRTY
import com.prironia.cleanliness.ui.report.EmojiRating.NEUTRAL
import javax.inject.Inject

class EmojiRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StateReceiver<EmojiRating> {

    private val viewBinding = ViewEmojiRatingBinding.inflate(context.layoutInflater, this)

    /**
     * Injection is skipped in the layout editor, so analytics stays unset when isInEditMode is
     * true.
     */
    init {
        if (isInEditMode.not()) {
            Injector.of(this).injectEmojiRatingView(this)
        }
    }

    @Inject lateinit var analytics: Analytics

    /**
     * When this is null, taps are ignored; otherwise each tap passes the rating for the tapped
     * emoji.
     */
    var selectionListener: ((EmojiRating) -> Unit)? = null

    init {
        viewBinding.dirtyEmoji.setOnClickListener {
            selectionListener?.invoke(DIRTY)
        }

        viewBinding.neutralEmoji.setOnClickListener {
            selectionListener?.invoke(NEUTRAL)
        }

        viewBinding.cleanEmoji.setOnClickListener {
            selectionListener?.invoke(CLEAN)
        }
    }

    /**
     * For example, CLEAN sets the clean container alpha to 1.0 and its emoji scale to 1.2, while
     * the other two stay at 0.6 alpha and 1.0 scale. NONE falls into the else branch, so all three
     * stay at normal.
     */
    override fun updateState(state: EmojiRating) {
        resetEmojis()

        when (state) {
            DIRTY -> {
                viewBinding.dirtyContainer.alpha = SELECTED_ALPHA
                viewBinding.dirtyEmoji.scaleX = SELECTED_SCALE
                viewBinding.dirtyEmoji.scaleY = SELECTED_SCALE
            }

            NEUTRAL -> {
                viewBinding.neutralContainer.alpha = SELECTED_ALPHA
                viewBinding.neutralEmoji.scaleX = SELECTED_SCALE
                viewBinding.neutralEmoji.scaleY = SELECTED_SCALE
            }

            CLEAN -> {
                viewBinding.cleanContainer.alpha = SELECTED_ALPHA
                viewBinding.cleanEmoji.scaleX = SELECTED_SCALE
                viewBinding.cleanEmoji.scaleY = SELECTED_SCALE
            }

            else -> Unit
        }
    }

    /**
     * Runs before every highlight so that a previous selection never stays enlarged.
     */
    private fun resetEmojis() {
        listOf(
            viewBinding.dirtyContainer,
            viewBinding.neutralContainer,
            viewBinding.cleanContainer
        ).forEach { emoji -> emoji.alpha = NORMAL_ALPHA }

        listOf(
            viewBinding.dirtyEmoji,
            viewBinding.neutralEmoji,
            viewBinding.cleanEmoji
        ).forEach { emoji ->
            emoji.scaleX = NORMAL_SCALE
            emoji.scaleY = NORMAL_SCALE
        }
    }

    /**
     * Unselected emojis are dimmed to 0.6 alpha rather than hidden.
     */
    companion object {
        private const val NORMAL_ALPHA = 0.6f
        private const val SELECTED_ALPHA = 1.0f
        private const val NORMAL_SCALE = 1.0f
        private const val SELECTED_SCALE = 1.2f
    }
}
