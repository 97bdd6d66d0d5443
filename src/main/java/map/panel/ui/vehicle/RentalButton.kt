/*
 * Button view that shows either a text label or an indeterminate progress bar, both inflated from
 * ProgressBinding. The inProgress flag is set by startLoading and cleared by stopLoading, and it
 * decides whether touches reach the view. A styled attribute marks the button as reservation
 * style. That style keeps the default spinner color and ties the activated state to loading, while
 * other buttons get a white spinner. Callers drive the button through setIdle and setInProgress.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import android.view.LayoutInflater
import feature.map.vehiclepanel.R
import ui.binding2.ProgressBinding

class RentalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding: ProgressBinding = ProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read once from the attributes in init; it decides both the spinner tint and whether
     * activation follows loading.
     */
    private var reservation: Boolean = false
    private var inProgress: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RentalButton, defStyleAttr, 0).apply {
            // This attribute text shows only until setIdle replaces it with
            // R.string.notice_do_not_drink.
            viewBinding.messageText.text = getString(R.styleable.RentalButton_rentalButtonText)
            reservation = getBoolean(R.styleable.RentalButton_messageStyleReservation, false)
            // recycle must come after all reads from the typed array, since the array must not be
            // used once recycled.
            recycle()
        }
        if (!reservation) {
            viewBinding.progressBar.indeterminateDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, android.R.color.white), BlendModeCompat.SRC_IN
                )
        }
        // Starts in the text state, with inProgress false, so touches are accepted.
        stopLoading()
    }

    private fun setText(resId: Int) = with(viewBinding){
        messageText.setText(resId)
    }

    private fun startLoading() = with(viewBinding){
        messageText.visibility = GONE
        progressBar.visibility = VISIBLE
        inProgress = true
    }

    private fun stopLoading() = with(viewBinding) {
        messageText.visibility = VISIBLE
        progressBar.visibility = GONE
        inProgress = false
    }

    // Touches are ignored while loading.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false also keeps the event from reaching the child label and progress bar.
        return if (!inProgress) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Forwards activation to the label, so its state-based styling follows the button.
        viewBinding.messageText.isActivated = activated
    }

    /**
     * Buttons without reservation style keep whatever activated state they already had.
     */
    fun setIdle() {
        stopLoading()
        setText(R.string.notice_do_not_drink)
        if (reservation) {
            isActivated = false
        }
    }

    fun setInProgress() {
        startLoading()
        // A reservation-style button is deactivated when idle and activated while loading.
        if (reservation) {
            isActivated = true
        }
    }
}
