/*
 * Shows a rounded, elevated loyalty card whose content comes from a LoyaltyWidgetPresenter.
 * Outside the layout editor the view injects its dependencies and registers with a lifecycle
 * observer. The presenter is attached on start and detached on stop, and while attached it
 * delivers LoyaltyWidgetUiState values to updateState. Each state resets the click action,
 * gradient background, colours and texts. Once layout is done, the labels' widths are capped and
 * the icon and action button have their side margins shrunk until they fit inside the card.
 */
package com.prironia.menu.loyalty

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import sysalio.velbetia.sdk.databinding.LoyaltyRewardsBoxBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.LifecycleViewObserver
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.locale.LocaleProvider
import sysalio.velbetia.sdk.loyalty.LoyaltyWidgetPresenter
import sysalio.velbetia.sdk.loyalty.LoyaltyWidgetUiState
import sysalio.velbetia.sdk.outline.RoundedOutlineProvider
import sysalio.velbetia.sdk.views.setThrottledClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.loyalty.ui.LoyaltyWebviewActivity
import com.prironia.utils.extension.extraString
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class LoyaltyRewardsBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleListener2,
    StateReceiver<LoyaltyWidgetUiState> {

    /**
     * Inflated with attach set to true during construction, before injection runs, so the child
     * views exist for every later call.
     */
    private val viewBinding = LoyaltyRewardsBoxBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var lifecycleViewObserver: LifecycleViewObserver

    @Inject
    lateinit var presenter: LoyaltyWidgetPresenter

    @Inject
    lateinit var localeProvider: LocaleProvider

    init {
        // In the layout editor injection is skipped, so the lateinit fields stay unset there.
        if (!isInEditMode) {
            Injector.appScope(this).inject(this)
            lifecycleViewObserver.observe(this)
        }

        // The outline uses the widget's corner radius, and the elevation's shadow follows that
        // outline.
        outlineProvider = RoundedOutlineProvider(cornerRadiusRes = R.dimen.radius_rewards_widget)
        elevation = resources.getDimension(R.dimen.elevation_rewards_widget)
    }

    /**
     * Attached on start and detached in onStop, so states arrive only between these two calls.
     */
    override fun onStart() {
        presenter.attach(this)
    }

    /**
     * The presenter stays attached while paused; it is detached in onStop.
     */
    override fun onPause() {
    }

    override fun onStop() {
        presenter.detach()
    }

    /**
     * Only the Visible state carries tier data; for other states the tier is null, the points
     * argument is null and the validity label is hidden.
     */
    override fun updateState(state: LoyaltyWidgetUiState) {
        val visibleState = state as? LoyaltyWidgetUiState.Visible
        val loyaltyTierDto = visibleState?.loyaltyTierState

        // The listener is replaced on each state and reads that state: Locked tracks the unlock
        // event, any other state tracks the explore event, and both then open the loyalty web
        // view.
        setThrottledClickListener {
            if (state is LoyaltyWidgetUiState.Locked) {
                analytics.trackEvent("rewards_unlock_button_click")
            } else {
                analytics.trackEvent("rewards_explore_button_click")
            }
            context.startActivity(LoyaltyWebviewActivity.createIntent(context))
        }

        // BR_TL runs from the start colour at the bottom-right corner to the end colour at the
        // top-left.
        val backgroundGradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BR_TL,
            intArrayOf(
                ContextCompat.getColor(context, state.loyaltyState.gradientStartColour),
                ContextCompat.getColor(context, state.loyaltyState.gradientEndColour)
            )
        )

        with(viewBinding) {
            // The icon and the card each get their own instance made from the drawable's constant
            // state, and fall back to the same drawable when it has none.
            heartIconButton.background = backgroundGradientDrawable.constantState?.newDrawable() ?: backgroundGradientDrawable
            heartIconButton.setColorFilter(ContextCompat.getColor(heartIconButton.context, state.loyaltyState.primaryForegroundColour))
            this@LoyaltyRewardsBox.background = backgroundGradientDrawable.constantState?.newDrawable() ?: backgroundGradientDrawable

            labelTitle.setTextColor(ContextCompat.getColor(labelTitle.context, state.loyaltyState.primaryForegroundColour))
            labelTitle.text = labelTitle.context.resources.getString(
                state.loyaltyState.titleRes,
                labelTitle.context.extraString(state.loyaltyState.titleExtraRes)
            )

            labelBody.setTextColor(ContextCompat.getColor(labelBody.context, state.loyaltyState.secondaryForegroundColour))
            // The points are formatted into the body text and are null when there is no tier.
            labelBody.text = labelBody.context.resources.getString(
                state.loyaltyState.bodyRes,
                loyaltyTierDto?.points?.toString()
            )

            labelValidUntil.setTextColor(ContextCompat.getColor(labelValidUntil.context, state.loyaltyState.secondaryForegroundColour))
            // Formatted even when the date is null, but the visibility check below hides the label
            // in that case.
            labelValidUntil.text = labelValidUntil.context.resources.getString(
                R.string.rewards_status,
                getFormattedValidityDate(loyaltyTierDto?.tierExpirationDate)
            )
            labelValidUntil.visibility = when (loyaltyTierDto?.tierExpirationDate == null) {
                true -> View.GONE
                false -> View.VISIBLE
            }

            val callToAction = context.resources.getString(state.loyaltyState.actionTextRes)
            labelClaimNow.text = callToAction

            // Before a first layout, or while one is pending, the widths read in getMaxBodyWidth
            // would be 0 or stale, so the sizing waits for the next layout.
            if (!ViewCompat.isLaidOut(this@LoyaltyRewardsBox) || this@LoyaltyRewardsBox.isLayoutRequested) {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the sizing runs only once per state.
                        view.removeOnLayoutChangeListener(this)
                        val bodyWidth = getMaxBodyWidth()

                        labelTitle.maxWidth = bodyWidth
                        labelValidUntil.maxWidth = bodyWidth
                        labelBody.maxWidth = bodyWidth
                        heartIconButton.apply { forceParentBounds(this) }
                        btnLoyaltyRewardsAction.apply { forceParentBounds(this) }
                    }
                })
            } else {
                val bodyWidth = getMaxBodyWidth()

                labelTitle.maxWidth = bodyWidth
                labelValidUntil.maxWidth = bodyWidth
                labelBody.maxWidth = bodyWidth
                heartIconButton.apply { forceParentBounds(this) }
                btnLoyaltyRewardsAction.apply { forceParentBounds(this) }
            }
        }
    }

    /**
     * This repeats until the view fits: each step halves both side margins and checks again before
     * the next draw. Margins of 40 become 20, then 10, and so on. When the margins reach 0 and the
     * view still does not fit, it stops checking.
     */
    internal fun forceParentBounds(view: View) {
        // A view already inside the card's bounds ends the halving chain.
        if (isWithinTheBox(view)) {
            return
        }
        halvenSideMargins(view)
    }

    /**
     * The string must be in ISO local date form for LocalDate.parse, which throws on other input;
     * the result uses the short style in the provider's locale.
     */
    private fun getFormattedValidityDate(date: String?): String? {
        return date?.let{ isoDate ->
            LocalDate.parse(isoDate).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(localeProvider.getLocale()))
        }
    }

    /**
     * Space left between the icon with its end margin and the action button: width 400, icon 60,
     * margin 16 and button 80 give 400 - 76 - 80 = 244.
     */
    private fun getMaxBodyWidth(): Int =
        with(viewBinding) {
            val labelAreaToLeft = heartIconButton.width + this@LoyaltyRewardsBox.resources.getDimensionPixelSize(R.dimen.margin_end_rewards_widget)
            val labelAreaToRight = btnLoyaltyRewardsAction.width
            width - labelAreaToLeft - labelAreaToRight
        }

    private fun halvenSideMargins(view: View) {
        // The cast throws unless the view's layout params support margins.
        val viewMarginLayout = view.layoutParams as ViewGroup.MarginLayoutParams
        // With both side margins at 0 there is nothing left to shrink, which ends the repeated
        // checks.
        if (view.marginStart == 0 && view.marginEnd == 0) return
        // Integer division rounds down, so a margin of 5 becomes 2, then 1, then 0.
        val halfStart = view.marginStart / 2
        val halfEnd = view.marginEnd / 2

        // Top and bottom margins are read before the side margins change and written back with the
        // same values.
        val horizontalVerticalMarginHolder = Pair(viewMarginLayout.topMargin, viewMarginLayout.bottomMargin)
        viewMarginLayout.marginStart = halfStart

        viewMarginLayout.topMargin = horizontalVerticalMarginHolder.first

        viewMarginLayout.marginEnd = halfEnd

        viewMarginLayout.bottomMargin = horizontalVerticalMarginHolder.second
        // Reassigning the params requests a new layout, so the smaller margins take effect before
        // the next pre-draw check.
        view.layoutParams = viewMarginLayout
        view.doOnPreDraw {
            forceParentBounds(view)
        }
    }

    private fun isWithinTheBox(view: View): Boolean {
        val childVisibleRect = Rect()
        val parentVisibleRect = Rect()
        view.getHitRect(childVisibleRect)
        // The view's hit rect is in the root's coordinates, so it is compared with the root's own
        // bounds in the same coordinates.
        parentVisibleRect.set(0, 0, viewBinding.root.width, viewBinding.root.height)
        // Rect.contains counts equal edges as inside, and an empty root rect contains nothing, so
        // a root of size 0 never passes.
        return parentVisibleRect.contains(childVisibleRect)
    }

    /**
     * Changes the binding root's visibility, not this view's, and only at its next pre-draw pass.
     */
    fun updateVisibility(isVisible: Boolean) {
        with(viewBinding.root) {
            doOnPreDraw {
                visibility = when (isVisible) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }
}
