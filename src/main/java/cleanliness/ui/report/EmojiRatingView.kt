/*
 * A three-option rating row: tapping the dirty, neutral or clean icon reports that choice through
 * selectionListener, and updateState draws a given rating by first dimming and shrinking every
 * option and then brightening and enlarging the chosen one. A tap does not change the look by
 * itself; the highlight moves only when the owner passes the new rating back through updateState.
 */
package cleanliness.ui.report

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import framework.PresenterView
import kh.ViewInjector
import lh.EmbeddedBalancesComponent
import sj.EmojiRatingBinding
import android.view.LayoutInflater as LayoutInflaterProvider

class EmojiRatingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), PresenterView<EmojiRating> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val viewBinding: EmojiRatingBinding
    /**
     * When this is null, taps on the icons are ignored.
     */
    var selectionListener: ((EmojiRating) -> Unit)? = null

    init {
        viewBinding = EmojiRatingBinding.inflate(LayoutInflaterProvider.from(context), this)

        // Injection is skipped in the layout editor preview, so the view can still render there.
        if (!isInEditMode) {
            ViewInjector.injector().invoke(this, EmojiRatingView::class.java, this, EmbeddedBalancesComponent::class.java)
        }

        viewBinding.dirtyIcon.setOnClickListener {
            selectionListener?.invoke(EmojiRating.DIRTY)
        }

        viewBinding.neutralIcon.setOnClickListener {
            selectionListener?.invoke(EmojiRating.NEUTRAL)
        }

        viewBinding.cleanIcon.setOnClickListener {
            selectionListener?.invoke(EmojiRating.CLEAN)
        }
    }

    override fun updateState(state: EmojiRating) {
        // Resetting first means only one option is ever highlighted; for example, going from CLEAN
        // to DIRTY returns the clean layout to 0.6 alpha and its icon to scale 1 before the dirty
        // one is raised.
        resetEmojis()
        // Any other value, such as NONE, gets no highlight and leaves all three options dimmed at
        // normal size.
        when (state) {
            EmojiRating.CLEAN -> {
                viewBinding.cleanLayout.alpha = SELECTED_ALPHA
                viewBinding.cleanIcon.scaleX = SELECTED_SCALE
                viewBinding.cleanIcon.scaleY = SELECTED_SCALE
            }
            EmojiRating.NEUTRAL -> {
                viewBinding.neutralLayout.alpha = SELECTED_ALPHA
                viewBinding.neutralIcon.scaleX = SELECTED_SCALE
                viewBinding.neutralIcon.scaleY = SELECTED_SCALE
            }
            EmojiRating.DIRTY -> {
                viewBinding.dirtyLayout.alpha = SELECTED_ALPHA
                viewBinding.dirtyIcon.scaleX = SELECTED_SCALE
                viewBinding.dirtyIcon.scaleY = SELECTED_SCALE
            }
            else -> {

            }
        }
    }

    private fun resetEmojis() {
        arrayOf(viewBinding.dirtyLayout, viewBinding.neutralLayout, viewBinding.cleanLayout).forEach {
            it.alpha = NORMAL_ALPHA
        }
        arrayOf(viewBinding.dirtyIcon, viewBinding.neutralIcon, viewBinding.cleanIcon).forEach {
            it.scaleX = NORMAL_SCALE
            it.scaleY = NORMAL_SCALE
        }
    }

    companion object {
        private const val SELECTED_ALPHA = 1f
        private const val NORMAL_ALPHA = 0.6f

        /**
         * A selected icon is drawn at 1.2 times its normal size, and its layout at full opacity
         * instead of 0.6.
         */
        private const val SELECTED_SCALE = 1.2f
        private const val NORMAL_SCALE = 1f
    }
}
