/*
 * A frame holding an inflated progress card that is reduced to an icon and a progress indicator.
 * The indicator stays hidden until setProgress is first called.
 */
package map.panel.ui.vehicle.reserved.bubbles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ui.binding.ProgressCardBinding
import android.view.LayoutInflater
import feature.map.vehiclepanel.R

public class BlinkiRoundedCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = ProgressCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewBinding.subtitle.visibility = View.GONE
        viewBinding.title.visibility = View.GONE
        viewBinding.icon.visibility = View.VISIBLE
        viewBinding.progress.visibility = View.GONE
    }

    public fun setProgress(progress: Int) {
        val color = ContextCompat.getColor(context, R.color.blink_progress_track)
        viewBinding.progress.setTrackColor(color)
        // 100 counts as finished: the indicator is hidden but keeps its space, and it is reset to
        // 0 so the next countdown animates up from empty. Any other value, such as 30, shows it
        // animating to 30.
        if (progress == 100) {
            viewBinding.progress.visibility = View.INVISIBLE
            viewBinding.progress.setProgressCompat(0, true)
        } else {
            viewBinding.progress.visibility = View.VISIBLE
            viewBinding.progress.setProgressCompat(progress, true)
        }
    }
}
