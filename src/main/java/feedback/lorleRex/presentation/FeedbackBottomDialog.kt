/*
 * Shows a rating dialog whose buttons forward to FeedbackPresenter and whose look follows the
 * VelmetroFeedbackState the presenter emits. The views are wired once, when the binding is
 * created. start subscribes the dialog to the presenter and stop unsubscribes it. PromptState
 * shows the dialog, submitting moves the button through loading to success or failure, and
 * HiddenState or a skip click closes it.
 */
package feedback.lorleRex.presentation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import common.resources.R
import commonutils.extension.hideKeyboard
import scopes.Injectable
import app.lorlerex.VelmetroFeedbackState
import extensions.layoutInflater
import extensions.bind
import feedbackbinding.FeedbackDialogBinding
import framework.StateView
import app.overlay2.MapLifecycle
import view.dialog.BaseDialog
import view.setThrottledOnClickListener

@Injectable
internal class FeedbackBottomDialog(
    activity: Activity,
    private val presenter: FeedbackPresenter
) : BaseDialog(activity), StateView<VelmetroFeedbackState>, MapLifecycle {

    private val binding = FeedbackDialogBinding.inflate(context.layoutInflater).bind(this).setupViews()

    private fun FeedbackDialogBinding.setupViews(): FeedbackDialogBinding {
        setCancelable(true)

        ratingBar.numStars = 5
        // Submit stays disabled until a rating above zero is picked, so a zero-star rating cannot
        // be sent.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            submitFeedback.isEnabled = (rating > 0f)
        }
        submitFeedback.isEnabled = false
        submitFeedback.setThrottledOnClickListener {
            // A null comment text becomes a null reason rather than an empty string.
            presenter.submitFeedback(comment.text?.toString(), ratingBar.rating)
        }

        skipFeedback.setThrottledOnClickListener {
            presenter.skipFeedback()
            dismissDialog()
        }

        background.setBackgroundColor(ContextCompat.getColor(root.context, R.color.dialog_background))
        return this
    }

    override fun updateState(state: VelmetroFeedbackState) {
        when (state) {
            VelmetroFeedbackState.SuccessState -> {
                binding.submitFeedback.setSuccess()
                // After 1500 ms the feedback is marked shown through skipFeedback; the dialog is
                // not dismissed here.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        this.presenter.skipFeedback()
                    },
                    1500
                )
            }

            VelmetroFeedbackState.PendingState -> {
                binding.submitFeedback.setLoading()
            }

            VelmetroFeedbackState.HiddenState -> {
                // The isShowing checks keep repeated states from dismissing or showing the dialog
                // twice.
                if (isShowing) {
                    dismissDialog()
                }
            }

            VelmetroFeedbackState.PromptState -> {
                if (!isShowing) {
                    show()
                }
            }

            VelmetroFeedbackState.FailedState -> {
                binding.submitFeedback.setFailure()
            }
        }
    }

    private fun dismissDialog() {
        // Hides the soft keyboard through the window's decor view before dismissing; if there is
        // no window, this step is skipped.
        window?.decorView?.let { view -> view.hideKeyboard() }
        dismiss()
    }

    override fun start() {
        super<MapLifecycle>.start()
        // The presenter is subscribed after the MapLifecycle default runs, and stop reverses this
        // order.
        presenter.onStart(this)
    }
    override fun stop() {
        presenter.onStop()
        super<MapLifecycle>.stop()
    }

    private companion object
}
