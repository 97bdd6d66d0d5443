/*
 * Shows a bottom sheet that lets the user send a damage report directly, go on to upload photos,
 * or report without a photo. Each button sends a DamageSendAction to the injected presenter and
 * logs an analytics event. The presenter pushes SendDamageState back through updateState, which
 * sets each button's visibility, enabled flag and loading, success or failure look. The presenter
 * is bound in onStart and unbound in onStop through the lifecycle dispatcher. After a successful
 * send the host is told through onFinish, and visibility is kept across recreation in a saved
 * Bundle.
 */
package com.prironia.trip.damages.report.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import sysalio.velbetia.sdk.clicks.throttleClicks
import sysalio.velbetia.sdk.damages.DamageSendAction
import sysalio.velbetia.sdk.damages.SendDamageState
import sysalio.velbetia.sdk.databinding.SendDamageBottomSheetBinding
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.presenter.SendDamagePresenter

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.trip.damages.photoUpload.ui.PhotoUploadActivity
import com.prironia.view.StatedButton

import javax.inject.Inject

class SendDamageBottomSheetView : FrameLayout, LifecycleListener2, StateReceiver<SendDamageState> {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject
    lateinit var presenter: SendDamagePresenter
    /**
     * Kotlin runs property initializers and init blocks in textual order, so this binding already
     * exists when init sets up the click listeners; attaching to root makes the inflated layout
     * this FrameLayout's child.
     */
    private val viewBinding = SendDamageBottomSheetBinding.inflate(context.layoutInflater, this, true)
    /**
     * Called when the sheet has finished; the empty default means a host that never sets it sees
     * nothing happen.
     */
    var onFinish: () -> Unit = { }

    init {
        // In layout preview injection is skipped and the lateinit fields stay unset; the click
        // lambdas read them only when a button is clicked.
        if (!isInEditMode) {
            Injector.from(this)
                    .injectFields(this)
            // Registration is what makes onStart and onStop below run, binding and unbinding the
            // presenter.
            lifecycleDispatcher.register(this)
        }

        setUpButtonsClickListeners()

        elevation = resources.getDimension(R.dimen.elevation_big)
        // The sheet starts hidden until showAndRefresh is called.
        visibility = View.GONE
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Passes this view to the presenter as its StateReceiver while started.
     */
    override fun onStart() = presenter.bind(this)

    override fun onStop() = presenter.unbind()

    override fun onPause() = super.onPause()

    override fun onResume() = super.onResume()

    fun hide() {
        presenter.onHide()
        visibility = View.GONE
    }

    /**
     * Asks the presenter for fresh state before showing, so updateState can refill the text and
     * buttons.
     */
    fun showAndRefresh() {
        presenter.refresh()
        visibility = View.VISIBLE
    }

    override fun updateState(state: SendDamageState) = with(viewBinding) {
        // The cancel listener is attached again on every state update.
        cancelButton.throttleClicks {
            hide()
        }

        // Each state touches only some views; Disabled, for example, disables send and upload but
        // leaves reportWithoutPicture and all visibilities as the previous state set them.
        when (state) {
            SendDamageState.Disabled -> {
                sendDamagesButton.isEnabled = false
                uploadPictureButton.isEnabled = false
            }
            is SendDamageState.Idle -> {
                setIdleView(state.text, state.picturesToUpload, state.hideWithoutPicture)
            }
            is SendDamageState.Sending -> when (state.action) {
                DamageSendAction.SendDamages -> {
                    setButtonLoading(sendDamagesButton)
                }
                DamageSendAction.Upload.WithPhoto -> {
                    setButtonLoading(uploadPictureButton)
                }
                DamageSendAction.Upload.WithoutPhoto -> {
                    setButtonLoading(reportWithoutPicture)
                }
            }
            SendDamageState.Failure -> {
                setButtonFailure(sendDamagesButton)
                setButtonFailure(uploadPictureButton)
                reportWithoutPicture.visibility = View.GONE
            }
            is SendDamageState.Sent -> when (state.action) {
                DamageSendAction.SendDamages -> {
                    setButtonSuccess(sendDamagesButton)

                    // Calls onFinish on the main looper 800 ms later, so the success look stays
                    // visible for a moment before the host reacts.
                    with(Handler(Looper.getMainLooper())) {
                        postDelayed({ onFinish() }, DISMISS_DELAY_AFTER_SUCCESS_MS)
                    }
                }

                DamageSendAction.Upload.WithoutPhoto -> {
                    setButtonSuccess(reportWithoutPicture)

                    with(Handler(Looper.getMainLooper())) {
                        postDelayed({ onFinish() }, DISMISS_DELAY_AFTER_SUCCESS_MS)
                    }
                }

                DamageSendAction.Upload.WithPhoto -> {
                    sendDamagesButton.setLoading()

                    // Pictures are taken and uploaded on a separate screen
                    with(PhotoUploadActivity.Companion) {
                        context.startActivity(createIntent(context, state.report.id))
                    }
                    // Unlike the other two Sent cases, onFinish runs at once, because the flow
                    // goes on in the photo screen.
                    onFinish()
                }
            }
        }
    }

    /**
     * The parent's state is stored only when it is not null.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        if (superState != null) bundle.putParcelable(KEY_SUPER_STATE, superState)
        bundle.putBoolean(KEY_VISIBLE, visibility == View.VISIBLE)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
            // Reapplies visibility through showAndRefresh or hide, so the presenter is also
            // refreshed or told about the hide.
            if (state.getBoolean(KEY_VISIBLE, false)) showAndRefresh() else hide()
        } else {
            // Any state that is not a Bundle goes to the parent unchanged.
            super.onRestoreInstanceState(state)
        }
    }

    private fun setButtonSuccess(button: StatedButton) = with(button) {
        isEnabled = false
        setSuccess()
    }

    private fun setButtonLoading(button: StatedButton) = with(button) {
        isEnabled = false
        setLoadingAndClearSuccess()
    }

    /**
     * The button is enabled again so the user can retry, and cancel is shown so they can leave
     * instead.
     */
    private fun setButtonFailure(button: StatedButton) {
        button.isEnabled = true
        viewBinding.cancelButton.visibility = View.VISIBLE
        button.setFailure()
    }

    /**
     * The picture count picks the layout: with 3 the upload-with-photo button is shown, while with
     * 0 only the plain send button is shown; cancel is hidden in both cases.
     */
    private fun setIdleView(text: String, picturesToUpload: Int, hideWithoutPicture: Boolean) = with(viewBinding) {
        descriptionText.text = text

        if (picturesToUpload.canUploadPictures) setButtonUploadWithPictures(hideWithoutPicture)
        else setUpUploadWithoutPicturesButton()

        cancelButton.visibility = View.GONE
    }

    private fun setButtonUploadWithPictures(hideWithoutPicture: Boolean) =
            with(viewBinding) {
                sendDamagesButton.visibility = View.GONE

                uploadPictureButton.visibility = View.VISIBLE
                uploadPictureButton.isEnabled = true
                uploadPictureButton.setIdle()

                // When hideWithoutPicture is true, the user cannot report without a photo.
                if (hideWithoutPicture) reportWithoutPicture.visibility = View.GONE
                else {
                    reportWithoutPicture.visibility = View.VISIBLE
                    reportWithoutPicture.setIdle()
                }
            }

    private fun setUpUploadWithoutPicturesButton() = with(viewBinding) {
        reportWithoutPicture.visibility = View.GONE
        uploadPictureButton.visibility = View.GONE

        sendDamagesButton.visibility = View.VISIBLE
        sendDamagesButton.isEnabled = true
        sendDamagesButton.setIdle()
    }

    /**
     * Each button logs a "damage_report" event whose CONTENT value matches the action it sent.
     */
    private fun setUpButtonsClickListeners() = with(viewBinding) {
        with(sendDamagesButton) {
            throttleClicks {
                presenter.send(DamageSendAction.SendDamages)
                analytics.trackActionWithPair("damage_report", "CONTENT" to TRACKING_EVENT_CONFIRM)
            }
        }
        with(reportWithoutPicture) {
            throttleClicks {
                presenter.send(DamageSendAction.Upload.WithoutPhoto)
                analytics.trackActionWithPair("damage_report", "CONTENT" to TRACKING_ACTION_WITHOUT_PHOTO_UPLOAD)
            }
        }

        with(uploadPictureButton) {
            throttleClicks {
                presenter.send(DamageSendAction.Upload.WithPhoto)
                analytics.trackActionWithPair("damage_report", "CONTENT" to TRACKING_ACTION_WITH_PHOTO_UPLOAD)
            }
        }
    }

    /**
     * Any positive count means pictures can be uploaded; zero or a negative count does not.
     */
    private val Int.canUploadPictures: Boolean
        get() = this > 0

    private companion object {
        /**
         * The delay used before onFinish after a successful send; the two keys name the entries in
         * the saved Bundle.
         */
        const val DISMISS_DELAY_AFTER_SUCCESS_MS = 800L
        const val KEY_VISIBLE = "dialog_visible"
        const val KEY_SUPER_STATE = "super_state"

        const val TRACKING_EVENT_CONFIRM = "report_confirm"
        const val TRACKING_ACTION_WITHOUT_PHOTO_UPLOAD = "without_photo"
        const val TRACKING_ACTION_WITH_PHOTO_UPLOAD = "with_photo"
    }
}
