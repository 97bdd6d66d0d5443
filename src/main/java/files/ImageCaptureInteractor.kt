/*
 * Gets a photo for the caller, either by direct camera capture or through a chooser offering
 * camera, gallery and document picking. Each entry point first builds a session holding the
 * caller's callbacks and a FileProvider Uri for a new image file, then requests permissions. The
 * permission result decides which activity to launch, and the activity result completes the
 * session. Every session callback clears the session after notifying the caller, so the next
 * request starts fresh. While a session exists, a further call keeps the old session and its
 * callbacks but still launches a new permission request.
 */
package files

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import scopes.Injectable

@Injectable
class ImageCaptureInteractor(
   private val activity: ComponentActivity,
   private val imageFilesProvider: ImageFilesProvider,
) {

    /**
     * The session is set by initCaptureSession and cleared by any of its callbacks. Every result
     * handler returns early while it is null.
     */
    private var session: ImageCaptureSession? = null
    /**
     * This is stored by captureOrPick and read by launchChooser, while captureImage does not
     * change it.
     */
    private var mimeTypes: Array<String>? = null

    private val cameraPermissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            handleCameraPermission(granted)
        }

    private val permissionsLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handlePermissionsResult(result)
        }

    /**
     * TakePicture writes into the given Uri and reports only a success flag, so the handler passes
     * on the session's stored Uri.
     */
    private val captureLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            handleGalleryResult(success)
        }

    /**
     * This receives the chooser's result, whichever of its options the user took.
     */
    private val chooserLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCaptureResult(result)
        }

    fun captureOrPick(
        mimeTypes: Array<String>?,
        onCaptured: (Uri) -> Unit,
        onCaptureCancelled: () -> Unit,
        onCameraPermissionMissing: () -> Unit,
    ) {
        initCaptureSession(
            onCaptured = onCaptured,
            onCaptureCancelled = onCaptureCancelled,
            onCameraPermissionMissing = onCameraPermissionMissing,
        )

        this.mimeTypes = mimeTypes
        // Camera and storage are requested together, so launchChooser can offer only the options
        // whose permission was granted.
        val permissions = arrayOf(Manifest.permission.CAMERA, getStoragePermission())
        permissionsLauncher.launch(permissions)
    }

    fun captureImage(
        onCaptured: (Uri) -> Unit,
        onCaptureCancelled: () -> Unit,
        onCameraPermissionMissing: () -> Unit,
    ) {
        initCaptureSession(
            onCaptured = onCaptured,
            onCaptureCancelled = onCaptureCancelled,
            onCameraPermissionMissing = onCameraPermissionMissing,
        )

        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun initCaptureSession(
        onCaptured: (Uri) -> Unit,
        onCaptureCancelled: () -> Unit,
        onCameraPermissionMissing: () -> Unit,
    ) {
        // An existing session is kept as is, so the callbacks passed in this call are dropped
        // while an earlier request is pending.
        if (session != null) return

        // A new image file is created for every new session, before it is known whether the camera
        // will be used.
        val photoUri = createPhotoUri()

        // Each wrapper notifies the caller first and then clears the session, which lets a later
        // call start a new one.
        session = ImageCaptureSession(
            onCaptured = { uri ->
                onCaptured(uri)
                clearSession()
            },
            onCameraPermissionMissing = {
                onCameraPermissionMissing()
                clearSession()
            },
            onCaptureCancelled = {
                onCaptureCancelled()
                clearSession()
            },
            photoUri = photoUri,
        )
    }

    private data class ImageCaptureSession(
        val onCaptured: (Uri) -> Unit,
        val onCameraPermissionMissing: () -> Unit,
        val onCaptureCancelled: () -> Unit,
        val photoUri: Uri,
    )

    /**
     * The authority is the package name plus ".provider" and must match a FileProvider declared by
     * the app. getUriForFile throws IllegalArgumentException for a file outside that provider's
     * configured paths.
     */
    private fun createPhotoUri(): Uri {
        val photoFile = imageFilesProvider.createImageFile()
        return FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            photoFile,
        )
    }

    private fun clearSession() {
        session = null
    }

    private fun getStoragePermission(): String =
        if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    private fun handleCaptureResult(result: ActivityResult) {
        val session = this.session ?: return

        if (result.resultCode == Activity.RESULT_OK) {
            // Gallery and document picks return their Uri in the data intent. A camera capture via
            // EXTRA_OUTPUT may return no data, so the pre-created photo Uri is used instead.
            val resultUri = result.data?.data ?: session.photoUri
            session.onCaptured(resultUri)
        } else {
            session.onCaptureCancelled()
        }
    }

    private fun handleCameraPermission(granted: Boolean) {
        val session = this.session ?: return

        if (granted) {
            captureLauncher.launch(session.photoUri)
        } else {
            session.onCameraPermissionMissing()
        }
    }

    private fun handlePermissionsResult(result: Map<String, Boolean>) {
        // A permission absent from the result map counts as denied.
        val cameraPermissionStatus = result[Manifest.permission.CAMERA] ?: false
        val storagePermissionStatus = result[getStoragePermission()] ?: false

        launchChooser(
            isCameraPermissionGranted = cameraPermissionStatus,
            isStoragePermissionGranted = storagePermissionStatus,
        )
    }

    private fun launchChooser(
        isCameraPermissionGranted: Boolean,
        isStoragePermissionGranted: Boolean,
    ) {
        val session = this.session ?: return

        // Storage granted opens the chooser. Only camera granted captures directly into the photo
        // Uri. Neither granted reports missing camera permission.
        if (isStoragePermissionGranted) {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, session.photoUri)
            }

            val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            )

            val getContentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                // Single selection only, since just the single returned data Uri is read in
                // handleCaptureResult.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                // This matches any type unless EXTRA_MIME_TYPES below narrows it. For example,
                // ["image/png"] limits the document picker to PNG files.
                type = "*/*"
            }

            mimeTypes?.also {
                getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, it)
            }

            // The capture option is listed only when the camera permission was granted, and
            // gallery picking is always offered.
            val extraIntent = if (isCameraPermissionGranted) {
                arrayOf(captureIntent, pickIntent)
            } else {
                arrayOf(pickIntent)
            }

            // EXTRA_INTENT is the chooser's main target, and the EXTRA_INITIAL_INTENTS entries are
            // shown alongside it.
            val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntent)
                putExtra(Intent.EXTRA_INTENT, getContentIntent)
            }

            chooserLauncher.launch(chooserIntent)
        } else if (isCameraPermissionGranted) {
            captureLauncher.launch(session.photoUri)
        } else {
            session.onCameraPermissionMissing()
        }
    }

    /**
     * The flag is TakePicture's success result, not a permission grant. True means the camera
     * wrote to the session's photo Uri.
     */
    private fun handleGalleryResult(granted: Boolean) {
        val session = this.session ?: return

        if (granted) {
            session.onCaptured(session.photoUri)
        } else {
            session.onCaptureCancelled()
        }
    }

    private companion object
}
