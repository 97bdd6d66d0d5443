/*
 * Shows a horizontal row of ProgressBarStep views, one per given StepState, clipped to rounded
 * corners with a divider drawn only between neighbouring steps. setSteps rebuilds the whole row
 * each time, so the list passed in must describe every step, not just a change.
 */
package taltevex

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import feature.reggie_onboarding.R
import taltevex.step.ProgressBarStep
import androidx.appcompat.content.res.AppCompatResources
import view.RoundedCornerOutlineProvider

class MultistepProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        outlineProvider = RoundedCornerOutlineProvider(
            cornerRadiusResourceId = R.dimen.progress_bar_corner_radius
        )
        dividerDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.progress_step_divider
        )
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        orientation = LinearLayout.HORIZONTAL
    }

    private fun getStepLayoutParams(): LayoutParams {
        // Every step gets weight 1, so the steps share the width equally; the height comes from a
        // dimension resource, cut down to whole pixels.
        val height = resources.getDimension(R.dimen.progress_step_height).toInt()
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            height, 1f
        )
    }

    private fun getStepView(state: ProgressBarStep.StepState): ProgressBarStep {
        return ProgressBarStep(context = context).apply {
            layoutParams = getStepLayoutParams()
            setStepState(state = state)
        }
    }

    fun setSteps(steps: List<ProgressBarStep.StepState>) {
        // Old steps are dropped first, so an empty list leaves the bar with no steps.
        removeAllViews()
        steps.forEach { step ->
            addView(getStepView(step).apply {
                setStepState(state = step)
            })
        }
        invalidate()
    }
}
