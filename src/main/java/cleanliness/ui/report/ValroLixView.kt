/*
 * A report overlay that shows or hides itself according to a ReportState and hands user actions to
 * a ReportInteractor. Help taps are tracked in analytics and then open the Help destination.
 * Rating taps from the embedded EmojiRatingView go to the interactor, not straight to the view.
 * updateState applies visibility, the skip/submit swap and the rating highlight in turn, so the
 * screen follows the interactor's state rather than the taps.
 */
package cleanliness.ui.report

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import framework.PresenterView
import ht.ScreenFlow
import kh.ViewInjector
import lh.EmbeddedBalancesComponent
import ps.Analytics
import ps.ReportInteractor
import sj.ValroLixBinding
import android.view.LayoutInflater as LayoutInflaterProvider

class ValroLixView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), PresenterView<ReportState> {

    constructor(context: Context) : this(context, null)

    private val viewBinding: ValroLixBinding

    init {
        viewBinding = ValroLixBinding.inflate(LayoutInflaterProvider.from(context), this)

        if (!isInEditMode) {
            ViewInjector.injector().invoke(this, ValroLixView::class.java, this, EmbeddedBalancesComponent::class.java)
        }

        // Intercepts clicks on the background
        setOnClickListener {  }

        viewBinding.helpButton.setOnClickListener {
            analytics.track(Analytics.AnalyticsEvent.HelpClicked)
            screenFlow.navigate(ScreenFlow.Destination.Help)
        }
        viewBinding.submitButton.setOnClickListener {
            interactor.submit()
        }
        viewBinding.skipButton.setOnClickListener {
            interactor.skip()
        }
        // The highlight is not changed here; it moves only when a new ReportState with the rating
        // arrives through updateState.
        viewBinding.ratingView.selectionListener = {
            interactor.selectRating(it)
        }
    }

    /**
     * These lateinit fields must be assigned before any click handler runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenFlow: ScreenFlow

    lateinit var interactor: ReportInteractor

    lateinit var analytics: Analytics

    override fun updateState(state: ReportState) {
        handleVisibility(state)
        handleRightActionButton(state)
        handleRating(state)
    }

    private fun handleVisibility(value: ReportState) {
        // Hidden removes the view from layout entirely, and every Shown subtype makes it visible.
        visibility = when(value) {
            ReportState.Hidden -> View.GONE
            is ReportState.Shown -> View.VISIBLE
        }
    }

    private fun handleRightActionButton(value: ReportState) {
        // Unrated offers only skip and Rating offers only submit; for Hidden the buttons keep
        // their last state, since the whole view is gone.
        if(value == ReportState.Shown.Unrated) {
            viewBinding.skipButton.visibility = View.VISIBLE
            viewBinding.submitButton.visibility = View.GONE
        } else if (value is ReportState.Shown.Rating) {
            viewBinding.skipButton.visibility = View.GONE
            viewBinding.submitButton.visibility = View.VISIBLE
        }
    }

    private fun handleRating(value: ReportState) {
        if (value is ReportState.Shown.Rating) {
            viewBinding.ratingView.updateState(value.rating)
        } else if (value is ReportState.Shown.Unrated) {
            // Passing NONE clears any highlight left over from an earlier rating.
            viewBinding.ratingView.updateState(EmojiRating.NONE)
        }
    }
}
