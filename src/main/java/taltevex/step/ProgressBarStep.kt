/*
 * Custom LinearLayout that draws one step of a progress bar as a start and an end segment,
 * coloured according to a StepState. Callers choose a state with setStepState, and the enum's
 * colour resource IDs are resolved against the view's context each time.
 */
package taltevex.step

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import feature.reggie_onboarding.R
import no.ColourPair
import wh.ProgressBarStepBinding

class ProgressBarStep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ProgressBarStepBinding =
        ProgressBarStepBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStepState(state: StepState) {
        viewBinding.startSegment.setBackgroundColor(context.getColor(state.colours.startColour))
        viewBinding.endSegment.setBackgroundColor(context.getColor(state.colours.endColour))
    }

    /**
     * Pending colours only the start segment active, giving a half-filled step; Error colours the
     * start segment with the error colour and leaves the end inactive.
     */
    enum class StepState(val colours: ColourPair) {
        Complete(ColourPair(R.color.progress_step_active, R.color.progress_step_active)),
        Incomplete(ColourPair(R.color.progress_step_inactive, R.color.progress_step_inactive)),
        Pending(ColourPair(R.color.progress_step_active, R.color.progress_step_inactive)),
        Error(ColourPair(R.color.progress_step_error, R.color.progress_step_inactive));
    }
}
