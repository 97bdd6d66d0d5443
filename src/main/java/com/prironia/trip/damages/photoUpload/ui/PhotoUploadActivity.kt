/*
 * Drives a two-step damage photo capture screen for one issue. It stores the issue id from the
 * launching intent, asks for camera permission, and renders each PhotoUploadState that the
 * attached presenter pushes through updateState. Each capture first records the step index and
 * creates a temporary file; the camera result then hands that file's path back to the presenter
 * with the recorded index. Once the state has no current step, the submit action collects the
 * taken photo paths, enqueues a network-constrained WorkManager upload, and closes the screen
 * after a short delay.
 */
package com.prironia.trip.damages.photoUpload.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.camera.TakePictureContract
import sysalio.velbetia.sdk.databinding.ActivityPhotoUploadBinding
import sysalio.velbetia.sdk.extensions.extra
import sysalio.velbetia.sdk.imaging.ImageProcessor
import sysalio.velbetia.sdk.photoupload.PhotoItem
import sysalio.velbetia.sdk.photoupload.PhotoUploadState
import sysalio.velbetia.sdk.presentation.PhotoUploadPresenter
import sysalio.velbetia.sdk.repository.IssueIdRepository
import sysalio.velbetia.sdk.repository.PhotoUploadFileRepository
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.utils.ShareUtils
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.trip.damages.workManager.PhotoUploadWorker
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class PhotoUploadActivity : BaseActivity(), StateReceiver<PhotoUploadState> {

    companion object Navigator {

        private const val ISSUE_ID_EXTRA = "ISSUE_ID_EXTRA"

        /**
         * onCreate reads the issue id back under the same ISSUE_ID_EXTRA key, so the two must stay
         * in step.
         */
        fun createIntent(
            context: Context,
            issueId: String
        ): Intent {
            val intent = Intent(context, PhotoUploadActivity::class.java)
            intent.putExtra(ISSUE_ID_EXTRA, issueId)
            return intent
        }

    }

    private var permissionDialog: sysalio.velbetia.sdk.h.c? = null
    /**
     * Holds the step being captured. launchCamera sets it before the camera opens, and the result
     * callback reads it. While it is still null, capture results are ignored.
     */
    private var stepIndex: Int? = null

    /**
     * Both launchers are registered as property initialisers because AndroidX requires
     * registration before the activity reaches STARTED. This callback receives whether the camera
     * reported success.
     */
    private val captureImageLauncher = registerForActivityResult(TakePictureContract()) { isSuccess ->
        handleCapturedImages(isSuccess)
    }

    private val viewBinding by lifecycleBinding { ActivityPhotoUploadBinding.inflate(it) }

    /**
     * If permission is granted, any shown permission dialog is dismissed and capture is enabled.
     * If it is denied, the settings dialog is shown and the capture button is disabled, so no step
     * can start a photo.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            permissionDialog?.dismiss()
            viewBinding.photoUploadBottomSheet.enableTakePictureButton()
        } else {
            showNoPermissionsDialog()
            viewBinding.photoUploadBottomSheet.disableTakePictureButton()
        }
    }

    @Inject
    lateinit var presenter: PhotoUploadPresenter

    @Inject
    lateinit var workConfiguration: androidx.work.a

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var issueIdRepository: IssueIdRepository

    @Inject
    lateinit var photoUploadFileRepository: PhotoUploadFileRepository

    @Inject
    lateinit var imageProcessor: ImageProcessor

    override val binding: ActivityPhotoUploadBinding
        get() {
            return viewBinding
        }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.cleanUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the repositories below are used and before onStart attaches
        // the presenter.
        appComponent.inject(this)
        viewBinding.photoUploadBottomSheet.show()
        // Reads the id written by createIntent and stores it in issueIdRepository before camera
        // permission is requested.
        val extra: String = intent.extra(ISSUE_ID_EXTRA)
        issueIdRepository.put(extra)
        requestCameraPermission()
        viewBinding.photoUploadBottomSheet.setOnCancelButton {
            finish()
        }
    }

    override fun onDestroy() {
        presenter.cleanUp()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only between onStart and onStop, and detachView runs before
        // super.onStop.
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    /**
     * A Content state with a current step shows that step's labels, actions and counter. A null
     * current step means capture is finished, so the backdrop and submission sheet replace the
     * steps. Bubbles are refreshed in both cases.
     */
    override fun updateState(state: PhotoUploadState) {
        when (state) {
            is PhotoUploadState.Content -> {
                val currentImageIndex = state.currentStep()
                if (currentImageIndex == null) {
                    showBackdropView()
                    setUpLastStepBottomSheet(state)
                } else {
                    updateStepLabels(currentImageIndex)
                    setUpBottomSheet(currentImageIndex, state)
                    showStepsView(currentImageIndex)
                }
                updateBubbles(state)
            }

            PhotoUploadState.Loading -> {
                viewBinding.photoUploadBottomSheet.setLoading()
            }

            PhotoUploadState.Failure -> {
                viewBinding.photoUploadBottomSheet.setFailureView()
            }
        }
    }

    /**
     * Forwards a capture only when the camera reported success, the repository has a current photo
     * path, and launchCamera recorded a step. In every other case the result is dropped without
     * feedback.
     */
    private fun handleCapturedImages(granted: Boolean) {
        if (granted) {
            val photoFile = photoUploadFileRepository.currentPhotoPath()
            if (photoFile != null) {
                stepIndex?.let { presenter.onPhotoTaken(it, photoFile) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showStepsView(currentImageIndex: Int) {
        with(viewBinding) {
            backdrop.visibility = View.GONE
            toolbarWrapper.visibility = View.VISIBLE
            steps.visibility = View.VISIBLE
            // The index is zero-based, so index 0 formats R.string.of with the arguments "1" and
            // numberOfSteps "2".
            numberOfStepsIndicatorTextView.text =
                this@PhotoUploadActivity.getString(R.string.of, (currentImageIndex + 1).toString(), numberOfSteps)
        }
    }

    /**
     * Packs the photo paths, issue id and VIN into the work's input Data under fixed string keys.
     * The CONNECTED constraint holds the work back until a network is available.
     */
    private fun enqueueUploadWork(
        imageBitmaps: List<String>,
        photoUploadTriggered: String,
        vin: String,
    ) {
        val inputData = Data.Builder()
            .putStringArray("workManagerImages", imageBitmaps.toTypedArray())
            .putString("workManager_ID", photoUploadTriggered)
            .putString("workManagerImages_VIN", vin)
            .build()

        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val photoUploadWork = OneTimeWorkRequest.Builder(PhotoUploadWorker::class.java)
            .setConstraints(networkConstraint)
            .setInputData(inputData)
            .build()

        // WorkManager persists enqueued work, so the upload can still run after this screen
        // closes.
        WorkManager.getInstance(applicationContext).enqueue(photoUploadWork)
    }

    private fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    // Step 0 is the close-up photo, step 1 the context photo.
    private fun setUpBottomSheet(currentImageIndex: Int, imageStep: PhotoUploadState.Content) {
        // The first callback opens the camera for this step. The second skips the step in the
        // presenter and logs a per-step analytics action; indexes other than 0 and 1 log nothing.
        viewBinding.photoUploadBottomSheet.setIdleView(imageStep, {
            launchCamera(imageStep, currentImageIndex)
        }, {
            presenter.skipPhoto(currentImageIndex)
            when (currentImageIndex) {
                0 -> analytics.trackAction("damage_report_skip_photo_one")
                1 -> analytics.trackAction("damage_report_skip_photo_two")
            }
        })
    }

    /**
     * Fixed at two, matching the two cases in updateStepLabels. It feeds both the counter text and
     * that method's error message.
     */
    private val numberOfSteps: String
        get() {
            return "2"
        }

    private fun showBackdropView() {
        with(viewBinding) {
            backdrop.visibility = View.VISIBLE
            toolbarWrapper.visibility = View.GONE
            steps.visibility = View.GONE
        }
    }

    private fun setUpLastStepBottomSheet(imageStep: PhotoUploadState.Content) {
        with(viewBinding) {
            photoUploadBottomSheet.setUpSubmissionView(imageStep) {
                photoUploadBottomSheet.startUploadPhotoLoading()
                // Only PhotoItem.Taken entries contribute paths. If none are Taken, the list is
                // empty and work is still enqueued with it.
                val imageBitmaps = imageStep.images()
                    .filterIsInstance<PhotoItem.Taken>()
                    .map { it.path() }
                val photoUploadTriggered = imageStep.issueId()
                // A null VIN throws inside the click callback, after loading has been shown and
                // before any work is enqueued.
                val triggerVin = imageStep.vin()
                    ?: throw UnsupportedOperationException("A vin is needed to upload pictures")
                enqueueUploadWork(imageBitmaps, photoUploadTriggered, triggerVin)

                val delayExecutor = Handler(Looper.getMainLooper())
                val delayClosingOfFragmentMillis = 800L
                val delayClosingAppMillis = 1600L
                // Both delays count from the same moment on the main looper. The success view
                // appears at 800 ms, and the screen closes 800 ms later, at 1600 ms, through
                // onBackPressed, which also cleans up the presenter.
                delayExecutor.postDelayed(
                    { photoUploadBottomSheet.uploadSuccess() }, delayClosingOfFragmentMillis
                )
                delayExecutor.postDelayed(
                    { this@PhotoUploadActivity.onBackPressed() }, delayClosingAppMillis
                )
            }
        }
    }

    private fun updateStepLabels(currentImageIndex: Int) {
        with(viewBinding) {
            val descriptionResId: Int
            val titleResId: Int
            val iconResId: Int

            // Each branch assigns all three ids, so the vals are definitely initialised. Any index
            // outside 0 and 1 throws "Can only support 2 steps.".
            when (currentImageIndex) {
                0 -> {
                    titleResId = R.string.close_up
                    descriptionResId = R.string.photo_upload_close_up_description
                    iconResId = R.drawable.photo_close_up_icon
                }

                1 -> {
                    titleResId = R.string.context
                    descriptionResId = R.string.photo_upload_context_description
                    iconResId = R.drawable.photo_context_icon
                }

                else -> {
                    throw IllegalStateException("Can only support $numberOfSteps steps.")
                }
            }

            stepTitleTextView.setText(titleResId)
            stepDescriptionTextView.setText(descriptionResId)
            stepIconImageView.setImageResource(iconResId)
        }
    }

    private fun updateBubbles(step: PhotoUploadState.Content) {
        with(viewBinding) {
            // Bubbles show only non-empty photos, and with none they are hidden.
            val imageBitmaps = step.images()
                .filterNot { it is PhotoItem.Empty }

            if (imageBitmaps.isEmpty()) {
                photoUploadBottomSheet.hideBubbles()
            } else {
                // The first callback deletes the photo in the presenter and logs close_up or
                // context for index 0 or 1. The second reopens the camera for the given index.
                photoUploadBottomSheet.showBubbles(step.selectedIndex(), imageBitmaps, { index ->
                    presenter.deletePhoto(index)
                    when (index) {
                        0 -> analytics.trackActionWithPair("damage_report_cancel_photo", "CONTENT" to "close_up")
                        1 -> analytics.trackActionWithPair("damage_report_cancel_photo", "CONTENT" to "context")
                    }
                }, { currentImageIndex ->
                    launchCamera(step, currentImageIndex)
                })
            }
        }
    }

    private fun launchCamera(imageStep: PhotoUploadState.Content, index: Int) {
        // The capture result carries no step, so the index must be stored before launching.
        stepIndex = index
        // The temporary file must exist before temporaryPhotoFileUri is read. That URI goes in
        // EXTRA_OUTPUT, so the camera writes the image there instead of returning it in the
        // result.
        photoUploadFileRepository.createTemporaryPhotoFile(imageStep)
        val takeImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, photoUploadFileRepository.temporaryPhotoFileUri)
        captureImageLauncher.launch(takeImageIntent)
    }

    private fun showNoPermissionsDialog() {
        // Returns early while permissionDialog is non-null.
        if (permissionDialog != null) return
        // The positive button opens the app's system settings page.
        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.ShareNow)
            .title(R.string.trip_damage_camera_permission_required)
            .positiveButton(R.string.tutorial_overview_go_to_permissions) { _, _ ->
                startActivity(ShareUtils.createAppSettingsIntent(this))
            }
            .negativeButton(R.string.button_cancel)
            .onDismiss {
                // On any dismissal the field is cleared and the activity finishes, so a refused
                // permission ends the screen.
                permissionDialog = null
                finish()
            }
            .show()
    }
}
