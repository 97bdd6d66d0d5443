/*
 * Shows a loyalty rewards card whose colours, texts and click action follow the state pushed into
 * updateState. The surrounding lifecycle's onStart and onStop start and stop the presenter, and
 * the presenter receives this view as its target. Each updateState call paints the gradient, sets
 * the texts and rebinds the click, which tracks an event and opens the loyalty destination. After
 * layout, the texts' width is capped, and side margins are halved until the image and frame
 * container fit inside the card. Height changes are forwarded to one listener, and visibility
 * changes wait for the next pre-draw.
 */
package feature.loyalty.box

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateMarginsRelative
import commonutils.extension.getOptionalString
import app.config.AnalyticsTracker
import app.info.display.LocaleHelper
import feature.loyalty.R
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import obdatix.LoyaltyItemBinding
import navigation2.Navigator2
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import android.view.LayoutInflater
import view.RoundedCornerOutlineProvider
import view.setThrottledOnClickListener

class LoyaltyRewardsBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<LoyaltyRewardsState> {

    /**
     * Inflated with attachToParent true, so the layout becomes this frame's child and every
     * subview is reached through viewBinding.
     */
    private val viewBinding = LoyaltyItemBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this,
        /* attachToParent = */ true
    )

    /**
     * A no-op until onHeightChanged replaces it; there is only one slot, so a later registration
     * replaces the earlier one.
     */
    private var onNewHeight: (Int) -> Unit = { }

    /**
     * These four are set by the injector in init, but only outside edit mode, so they must not be
     * touched in a layout preview.
     */
    lateinit var presenter: LoyaltyRewardsPresenter
    lateinit var localeProvider: LocaleHelper
    lateinit var analytics: AnalyticsTracker
    lateinit var screenFlow: Navigator2

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector
                .invoke(this, LoyaltyRewardsBox::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }

        // The elevation shadow follows this outline, so it gets the same rounded corners.
        outlineProvider = RoundedCornerOutlineProvider(
            cornerRadiusResourceId = R.dimen.loyalty_rewards_corner_radius
        )
        elevation = resources.getDimension(R.dimen.loyalty_rewards_elevation)
        // The card starts hidden and stays hidden until a caller passes true.
        updateVisibility(false)
    }

    /**
     * Paired with onStop below; onPause deliberately leaves the presenter running.
     */
    override fun onStart() = presenter.onStart(view = this)

    override fun onPause() {
        // The presenter keeps running while paused; it is stopped in onStop.
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // This runs for every size change, including the first layout from zero, so the listener
        // also receives the initial height.
        onNewHeight(height)
    }

    override fun updateState(state: LoyaltyRewardsState) {
        // dto is null for every state except Success, so the points and the expiry date resolve to
        // null for other states.
        val tierState = state as? LoyaltyRewardsState.Success
        val dto = tierState?.tier
        state.visuals.let { theme ->
            setThrottledOnClickListener {
                if (state is LoyaltyRewardsState.NonMember) {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleListRefreshed)
                } else {
                    analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.TransmissionFilterSet)
                }
                screenFlow.launch(Navigator2.Destination.Loyalty())
            }

            // With BR_TL, the start colour sits at the bottom-right and the end colour at the
            // top-left.
            val gradientDrawable = GradientDrawable(
                /* orientation = */ GradientDrawable.Orientation.BR_TL,
                /* colors = */ intArrayOf(
                    ContextCompat.getColor(context, theme.gradientStartColour),
                    ContextCompat.getColor(context, theme.gradientEndColour)
                )
            )
            viewBinding.shapeImage.run {
                // A copy made from the constant state keeps the image and the card from holding
                // the same Drawable object. If there is no constant state, both views fall back to
                // sharing the one instance.
                background = gradientDrawable.constantState?.newDrawable() ?: gradientDrawable
                setColorFilter(ContextCompat.getColor(context, theme.primaryForegroundColour))
            }
            background = gradientDrawable.constantState?.newDrawable() ?: gradientDrawable

            viewBinding.thirdTextView.run {
                setTextColor(ContextCompat.getColor(context, theme.primaryForegroundColour))
                text = context.resources.getString(
                    theme.titleRes,
                    context.getOptionalString(theme.titleExtraRes)
                )
            }
            viewBinding.firstTextView.run {
                setTextColor(ContextCompat.getColor(context, theme.secondaryForegroundColour))
                text = context.resources.getString(theme.bodyRes, dto?.points?.toString())
            }

            viewBinding.fourthTextView.run {
                setTextColor(ContextCompat.getColor(context, theme.secondaryForegroundColour))
                text = context.resources.getString(
                    R.string.loyalty_tier_expiry,
                    getFormattedValidityDate(date = dto?.tierExpirationDate)
                )
                // The text is still formatted, possibly with a null date, but it stays hidden
                // unless an expiry date exists.
                visibility = if (dto?.tierExpirationDate != null) View.VISIBLE else View.GONE
            }

            viewBinding.secondTextView.text = context.resources.getString(theme.actionTextRes)

            // The body runs immediately if the view is already laid out, otherwise after the next
            // layout. It has to wait because the widths read below are zero before layout.
            doOnLayout {
                val width = getMaxBodyWidth()
                viewBinding.thirdTextView.maxWidth = width
                viewBinding.fourthTextView.maxWidth = width
                viewBinding.firstTextView.maxWidth = width

                forceParentBounds(viewBinding.shapeImage)
                forceParentBounds(viewBinding.frameContainer)
            }

            // This must come last because it overwrites the body and action texts set above for
            // the same state.
            if (state is LoyaltyRewardsState.NonMember && state.isUiVariantA) {
                applyVariantA()
            }
        }
    }

    private fun applyVariantA() {
        // The linear container fills the space between the image's end and the parent's end, above
        // the frame container.
        val testA = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        testA.startToEnd = viewBinding.shapeImage.id
        testA.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        testA.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        testA.bottomToTop = viewBinding.frameContainer.id
        testA.topMargin = resources.getDimensionPixelSize(R.dimen.loyalty_rewards_corner_radius)
        testA.bottomMargin = resources.getDimensionPixelSize(R.dimen.loyalty_rewards_margin)
        testA.marginEnd = resources.getDimensionPixelSize(R.dimen.loyalty_rewards_margin)
        // The frame container is start-aligned under the linear container and pinned to the
        // parent's bottom.
        val testB = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        testB.startToStart = viewBinding.linearContainer.id
        testB.topToBottom = viewBinding.linearContainer.id
        testB.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        testB.bottomMargin = resources.getDimensionPixelSize(R.dimen.loyalty_rewards_corner_radius)
        val testC = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        viewBinding.linearContainer.layoutParams = testA
        viewBinding.frameContainer.layoutParams = testB
        viewBinding.thirdTextView.layoutParams = testC

        viewBinding.firstTextView.text = context.resources.getString(R.string.loyalty_rewards_variant_body)
        viewBinding.secondTextView.text = context.resources.getString(R.string.loyalty_rewards_variant_action)
    }

    private fun getFormattedValidityDate(date: String?): String? =
        date?.let {
            // The parse expects an ISO yyyy-MM-dd text and throws DateTimeParseException for
            // anything else. The result uses the short localized style of the current locale.
            LocalDate.parse(it)
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                    .withLocale(localeProvider.getCurrentLocale()))
        }

    fun onHeightChanged(newHeight: (heightInPixels: Int) -> Unit) {
        onNewHeight = newHeight
    }

    /**
     * For example, a card 1000 px wide with a 200 px frame container, a 150 px image and 50 px
     * spacing gives a 600 px text cap.
     */
    private fun getMaxBodyWidth(): Int  = width - (
            viewBinding.frameContainer.width +
                    viewBinding.shapeImage.width +
                    resources.getDimensionPixelSize(R.dimen.loyalty_rewards_body_spacing)
            )

    fun updateVisibility(visible: Boolean) {
        // The change takes effect on the root's next pre-draw rather than at once.
        viewBinding.root.doOnPreDraw {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * If the view's hit rect pokes out of the root, its side margins are halved. This repeats on
     * each following pre-draw until the view fits or both side margins are 0.
     */
    internal fun forceParentBounds(view: View) {
        if (!isWithinTheBox(view)) {
            halvenSideMargins(view)
        }
    }

    /**
     * The view's hit rect is in the root's coordinates, so it is compared with the root's own
     * bounds in the same coordinates.
     */
    private fun isWithinTheBox(view: View): Boolean =
        Rect().let { targetHitRect ->
            Rect().let { parentHitRect ->
                view.getHitRect(targetHitRect)
                parentHitRect.set(0, 0, viewBinding.root.width, viewBinding.root.height)
                parentHitRect.contains(targetHitRect)
            }
        }

    private fun halvenSideMargins(view: View) {
        with(view.layoutParams as MarginLayoutParams) {
            // For example, margins of 24 and 16 become 12 and 8, then 6 and 4, then 3 and 2, then
            // 1 and 1, then 0 and 0. Integer division always reaches zero.
            val marginStart = (view.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val marginEnd = (view.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
            // Once both margins are zero there is nothing left to shrink, so the re-check chain
            // ends here.
            if (marginStart == 0 && marginEnd == 0) return
            val topMargin = this.topMargin
            val bottomMargin = this.bottomMargin
            this.updateMarginsRelative(
                start = marginStart / 2,
                top = topMargin,
                end = marginEnd / 2,
                bottom = bottomMargin
            )
            // Reassigning the params makes the view lay out again with the new margins.
            view.layoutParams = this
            // The fit is checked again only after that new layout is done.
            view.doOnPreDraw { forceParentBounds(view = view) }
        }
    }
}
