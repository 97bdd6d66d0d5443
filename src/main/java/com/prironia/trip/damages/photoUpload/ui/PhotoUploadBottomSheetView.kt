/*
 * Drives one step of a damage-photo flow as a bottom sheet. It inflates its layout and starts
 * hidden, then reconfigures a take-picture button, skip and cancel buttons, a description, a
 * warning and a row of photo bubbles from a PhotoUploadState.PhotoStep. Callers pass callbacks
 * into setUpSubmissionView, setIdleView, showBubbles and setOnCancelButton, and those callbacks
 * run from click handlers. The button's loading, success and failure looks are switched by
 * separate calls, so the caller decides their order.
 */
package com.prironia.trip.damages.photoUpload.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.damages.DamagePhoto
import sysalio.velbetia.sdk.damages.PhotoUploadState
import sysalio.velbetia.sdk.databinding.PhotoUploadBottomSheetBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.view.onThrottledClick
import com.prironia.R
import com.prironia.map.panel.ui.vehicle.reserved.bubbles.BaseVehiclePanelBubbleView

class PhotoUploadBottomSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Passed to onThrottledClick for the submit handler in setUpSubmissionView only; every
         * other click handler here uses that call's default window.
         */
        private const val UPLOAD_CLICK_THROTTLE_TIME = 2000L

        /**
         * Only the bubble at this list position gets the close-up label; every other position gets
         * the wider-shot label.
         */
        private const val INDEX_FOR_CLOSE_UP_PICTURE = 0
    }

    /**
     * Lazy, so the dimension is read only when the first bubble is built.
     */
    private val marginsPx: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.bubble_margins_offset)
    }

    private val viewBinding: PhotoUploadBottomSheetBinding

    init {
        // Attaches the inflated layout directly to this FrameLayout, so no separate addView is
        // needed.
        viewBinding = PhotoUploadBottomSheetBinding.inflate(context.layoutInflater, this, true)
        // In the layout editor, injection and hiding are skipped so the preview shows the sheet;
        // at runtime it stays GONE until show() is called.
        if (isInEditMode.not()) {
            Injector.from(this).inject(this)
            hide()
        }
        this.elevation = resources.getDimension(R.dimen.interactive_distance_elevation)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Re-enables the button so the user can retry, offers cancel, and drops the bubbles until
     * showBubbles runs again.
     */
    fun setFailureView() {
        with(viewBinding) {
            takePictureButton.isEnabled = true
            cancelButton.isVisible = true
            takePictureButton.setFailure()
            hideBubbles()
        }
    }

    fun setLoading() {
        viewBinding.takePictureButton.setLoading()
    }

    fun startUploadPhotoLoading() {
        viewBinding.takePictureButton.setLoading()
    }

    // A mandatory step can only be uploaded once every photo has been taken.
    private fun canUploadPicture(state: PhotoUploadState.PhotoStep): Boolean {
        // An optional step with no photos gives true; a mandatory step with [Taken, Empty] gives
        // false because the Empty entry fails the check.
        return state.isMandatory.not() || state.photos.all { it is DamagePhoto.Taken }
    }

    fun enableTakePictureButton() {
        viewBinding.takePictureButton.isEnabled = true
    }

    fun disableTakePictureButton() {
        viewBinding.takePictureButton.isEnabled = false
    }

    fun uploadSuccess() {

        viewBinding.takePictureButton.setSuccess()

    }

    /**
     * Rebuilds the bubble row from scratch on each call. The index handed to both callbacks is the
     * position in damagePhotoTaken, counting Hidden entries, so it can be used against the
     * caller's list directly.
     */
    fun showBubbles(
        isWarning: Boolean,
        damagePhotoTaken: List<DamagePhoto>,
        onPhotoDelete: (Int) -> Unit,
        onPhotoTake: (Int) -> Unit
    ) {
        viewBinding.apply {
            bubblesContainer.removeAllViews()
            damagePhotoTaken.forEachIndexed { index, photoState ->
                val text = context.getString(
                    when (index) {
                        // For a list [Taken, Empty], index 0 shows the close-up text and index 1
                        // shows the wider-shot text.
                        INDEX_FOR_CLOSE_UP_PICTURE -> R.string.car_damages_view_close_up_photo_default_bubble_text
                        else -> R.string.wider_shot
                    }
                )
                val bubble = BaseVehiclePanelBubbleView(context)
                bubble.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(marginsPx, marginsPx, marginsPx, marginsPx)
                }
                // A Hidden entry builds a bubble but never adds it to the container, so it takes
                // no space in the row.
                when (photoState) {
                    is DamagePhoto.Hidden -> Unit
                    is DamagePhoto.Empty -> {
                        bubble.setLeftImage(R.drawable.ic_camera)
                        bubble.setText(text)
                        bubble.closeIcon(false)
                        bubble.setTextAsWarning(isWarning)
                        bubble.isClickable = true
                        bubblesContainer.addView(bubble)
                        bubble.onThrottledClick {
                            onPhotoTake.invoke(index)
                        }
                    }
                    is DamagePhoto.Missing -> {
                        bubble.setLeftImage(R.drawable.ic_camera)
                        bubble.setText(text)
                        bubble.closeIcon(false)
                        bubble.setTextAsWarning(isWarning)
                        bubble.isClickable = true
                        bubblesContainer.addView(bubble)
                        bubble.onThrottledClick {
                            onPhotoTake.invoke(index)
                        }
                    }
                    is DamagePhoto.Taken -> {
                        bubble.isClickable = true
                        bubble.setLeftImage(photoState.photo)
                        bubble.setText(text)
                        // A taken photo never shows the warning style, whatever isWarning is.
                        bubble.setTextAsWarning(false)
                        bubble.closeIcon(true)
                        bubblesContainer.addView(bubble)
                        // For a taken photo, tapping the bubble asks to delete it rather than
                        // retake it.
                        bubble.onThrottledClick { onPhotoDelete.invoke(index) }
                    }
                }
            }
            // The container is shown even if every entry was Hidden and nothing was added.
            bubblesContainer.isVisible = true
        }
    }

    fun hideBubbles() {
        viewBinding.bubblesContainer.isVisible = false
    }

    fun setUpSubmissionView(
        step: PhotoUploadState.PhotoStep,
        onSubmitPicture: () -> Unit
    ) {
        with(viewBinding) {
            takePictureButton.setText(R.string.car_damages_view_take_photo_button_default_text)
            // The warning below is shown exactly when this rule disables the button.
            takePictureButton.isEnabled = canUploadPicture(step)
            takePictureButton.onThrottledClick(UPLOAD_CLICK_THROTTLE_TIME) { onSubmitPicture.invoke() }
            descriptionText.text = step.description
            takePictureButton.isVisible = true

            skipPictureButton.isVisible = false
            // Cancel is offered only for optional steps, so a mandatory step cannot be left from
            // this view.
            cancelButton.isVisible = step.isMandatory.not()

            mandatoryPhotoWarning.isVisible = canUploadPicture(step).not()
        }

    }

    fun setIdleView(
        state: PhotoUploadState.PhotoStep,
        onSubmitPhoto: () -> Unit,
        onSkipPhoto: () -> Unit
    ) {
        viewBinding.apply {
            // In the idle view, cancel is hidden and skip is available only for optional steps;
            // the skip handler is attached even when the button is hidden.
            cancelButton.isVisible = false
            descriptionText.text = state.description
            mandatoryPhotoWarning.isVisible = canUploadPicture(state).not()
            takePictureButton.setIdle()
            takePictureButton.setText(R.string.car_damages_view_upload_photo_button_default_text)
            takePictureButton.onThrottledClick { onSubmitPhoto.invoke() }
            skipPictureButton.isVisible = state.isMandatory.not()
            skipPictureButton.onThrottledClick { onSkipPhoto.invoke() }
        }
    }

    fun setOnCancelButton(onCancelClick: () -> Unit) {
        with(viewBinding) {
            // setOnClickListener replaces any earlier listener, and unlike the other buttons this
            // one has no throttle.
            cancelButton.setOnClickListener {
                onCancelClick.invoke()
            }
        }
    }
}
