/*
 * Shows an incentive tooltip whose text, icon, click actions and visibility all follow the
 * NavigationTarget passed to updateState. The view hands itself to the presenter in onStart and
 * detaches in onStop. Taps on the close icon go to the presenter through setElectric, and the
 * electric variant's link opens through the WebViewBridge. A private ViewOutlineProvider traces
 * the card into a reused Path, with or without its arrow depending on a hardware toggle, and
 * onLayout refreshes that outline whenever the bounds change.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import ui.binding2.IncentiveTooltipBinding
import scopes.InjectableMarker
import feature.map.vehiclepanel.R
import framework.StateView
import app.incentive.NavigationTarget
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import platform.HardwaresFeatureToggleProvider
import android.view.LayoutInflater
import presenter.VehicleIncentiveTooltipPresenter
import view.setThrottledOnClickListener
import app.config.WebViewBridge

class VehicleIncentiveTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<NavigationTarget> {
    /**
     * Neither lateinit dependency is assigned in this class; reading one before it is set, for
     * example in onStart or a click, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: VehicleIncentiveTooltipPresenter

    lateinit var simpleWebViews: WebViewBridge

    private val viewBinding = IncentiveTooltipBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        AnvilInjectorHolder.anvilInjector(this, VehicleIncentiveTooltip::class.java, this, InjectableMarker::class.java)
        LifecycleBinder.bind(this, this)

        outlineProvider = TooltipOutlineProvider(context)
    }

    private fun updateCloseClickListener(state: NavigationTarget) {
        // Unspecified gets a no-op action; any other target tells the presenter whether the
        // electric variant was closed, true only for ExternalTarget.ForElectric.
        val closeOnClickListener = when (state) {
            NavigationTarget.Unspecified -> {
                {}
            }

            else ->
                when (state is NavigationTarget.ExternalTarget.ForElectric) {
                    true -> {
                        { presenter.setElectric(true) }
                    }

                    false -> {
                        { presenter.setElectric(false) }
                    }
                }
        }
        viewBinding.leftIcon.setThrottledOnClickListener(throttledOnClick = closeOnClickListener)
    }

    private fun updateIcon(state: NavigationTarget) {
        // Only external targets change the right icon; for any other state the previous image
        // stays.
        when (state) {
            is NavigationTarget.ExternalTarget -> {
                when (state) {
                    is NavigationTarget.ExternalTarget.ForElectric ->
                        viewBinding.rightIcon.setImageResource(R.drawable.ic_incentive_electric)

                    else ->
                        viewBinding.rightIcon.setImageResource(R.drawable.ic_incentive_default)
                }
            }

            else -> Unit
        }
    }

    private fun updateText(state: NavigationTarget) {
        val mainTextString: Int?
        val supportText: Int?
        when (state) {
            // With Unspecified both resources stay null, so the let below is skipped and the
            // message keeps its previous text.
            NavigationTarget.Unspecified -> {
                mainTextString = null
                supportText = null
            }

            else ->
                when (state is NavigationTarget.ExternalTarget.ForElectric) {
                    true -> {
                        mainTextString = R.string.incentive_electric_title
                        supportText = R.string.incentive_electric_more
                    }

                    false -> {
                        mainTextString = R.string.incentive_default_title
                        supportText = null
                    }
                }
        }
        // For ForElectric the result is the electric title, one space, then the support string
        // coloured with incentive_highlight over its whole length; the default case shows the
        // title alone.
        mainTextString?.let { mainText ->
            val stringBuilder = SpannableStringBuilder(context.getString(mainText))
            supportText?.let { text ->
                val supportCharSequence = SpannableStringBuilder(context.getString(text))
                supportCharSequence.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.incentive_highlight)),
                    0,
                    supportCharSequence.length,
                    0
                )
                stringBuilder.append(" ").append(supportCharSequence)
            }
            viewBinding.messageText.text = stringBuilder
        }
    }

    private fun updateTextClickListener(state: NavigationTarget) {
        // Only the electric target gets a working message tap; the cast inside the lambda is built
        // only in this branch, where the state was just tested to be ForElectric.
        val textOnClickListener = when (state is NavigationTarget.ExternalTarget.ForElectric) {
            true -> {
                {
                    simpleWebViews.openLink(
                        (state as NavigationTarget.ExternalTarget.ForElectric).url,
                        context.getString(R.string.incentive_web_title)
                    )
                }
            }

            false -> {
                {}
            }
        }
        viewBinding.messageText.setThrottledOnClickListener(throttledOnClick = textOnClickListener)
    }

    private fun updateVisibility(state: NavigationTarget) {
        // Visible only for ExternalTarget subtypes; any other target collapses the view with GONE,
        // so it takes no layout space.
        val visible = when (state) {
            is NavigationTarget.ExternalTarget -> true
            else -> false
        }
        visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Rebuilding the outline only when the bounds change keeps getOutline in step with the
        // measured card and triangle sizes.
        if (changed) {
            invalidateOutline()
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * Clickability is routed to the inner tooltipLayout; the outer LinearLayout's own clickable
     * flag stays unchanged.
     */
    override fun setClickable(clickable: Boolean) {
        viewBinding.tooltipLayout.isClickable = clickable
    }

    override fun updateState(state: NavigationTarget) {
        updateVisibility(state)
        updateCloseClickListener(state)
        updateText(state)
        updateIcon(state)
        updateTextClickListener(state)
    }

    // Outlines the tooltip card, optionally including the arrow below it, so shadows follow its shape.
    private class TooltipOutlineProvider(context: Context) : ViewOutlineProvider() {

        /**
         * One Path is reused across getOutline calls, which is why getOutline resets it before
         * each rebuild.
         */
        private val path = Path()

        private val cornerRadius = context.resources.getDimension(R.dimen.incentive_tooltip_corner_radius)

        private fun buildRoundRectOutline(view: VehicleIncentiveTooltip) {
            // The card is offset by the start and top padding and sized to tooltipLayout; with
            // padding 8 and a 200 by 60 card it spans 8,8 to 208,68.
            val left = view.paddingStart.toFloat()
            val top = view.paddingTop.toFloat()
            val right = left + view.viewBinding.tooltipLayout.width
            val bottom = top + view.viewBinding.tooltipLayout.height

            path.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        private fun buildArrowOutline(view: VehicleIncentiveTooltip) {
            val left = view.paddingStart.toFloat()
            val top = view.paddingTop.toFloat()
            val width = view.viewBinding.tooltipLayout.width.toFloat()
            val height = view.viewBinding.tooltipLayout.height.toFloat()
            val right = left + width
            val bottom = top + height

            // The path runs clockwise from just after the top-left corner: top edge, top-right arc
            // starting at 270 degrees, right edge, bottom-right arc starting at 0 degrees, then
            // along the bottom toward the triangle.
            path.moveTo(left + cornerRadius, top)
            path.lineTo(right - cornerRadius, top)
            path.arcTo(
                RectF(
                    right - 2 * cornerRadius,
                    top,
                    right,
                    top + 2 * cornerRadius
                ),
                270f,
                90f
            )
            path.lineTo(right, bottom - cornerRadius)
            path.arcTo(
                RectF(
                    right - 2 * cornerRadius,
                    bottom - 2 * cornerRadius,
                    right,
                    bottom
                ),
                0f,
                90f
            )

            val triangle = view.viewBinding.tooltipTriangle
            val triangleHeight = triangle.height
            val triangleWidth = triangle.width
            val triangleX = triangle.x

            // The arrow goes from the triangle's right edge down to a tip at top plus card height
            // plus triangle height, then back at its left edge. With x 100, width 20, top 8,
            // height 60 and triangle height 10, the points are 120,68, then 110,78, then 100,68.
            // The width is halved with integer division, so a width of 21 puts the tip 10 px in.
            path.lineTo(triangleX + triangleWidth, bottom)
            path.lineTo(triangleX + triangleWidth / 2, triangleHeight + height + top)
            path.lineTo(triangleX, bottom)
            path.lineTo(left + cornerRadius, bottom)
            // The bottom-left and top-left arcs start at 90 and 180 degrees, and the close in
            // getOutline joins the last point back to the start.
            path.arcTo(
                RectF(
                    left,
                    bottom - 2 * cornerRadius,
                    left + 2 * cornerRadius,
                    bottom
                ),
                90f,
                90f
            )
            path.lineTo(left, top + cornerRadius)
            path.arcTo(
                RectF(
                    left,
                    top,
                    left + 2 * cornerRadius,
                    top + 2 * cornerRadius
                ),
                180f,
                90f
            )
        }

        override fun getOutline(view: View, outline: Outline) {
            path.reset()
            val tooltip = view as VehicleIncentiveTooltip
            // The hardware toggle alone picks the arrow shape or a plain rounded rectangle, and
            // the same provider applies the finished path to the outline.
            if (HardwaresFeatureToggleProvider.isEnabled()) {
                buildArrowOutline(tooltip)
            } else {
                buildRoundRectOutline(tooltip)
            }
            path.close()
            HardwaresFeatureToggleProvider.applyPath(outline, path)
        }
    }
}
