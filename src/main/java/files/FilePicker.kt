/*
 * Lets the caller pick one image or document after first requesting a storage read permission.
 * Each pick call stores the caller's callback and a permission continuation, then launches the
 * permission request. The permission result runs that continuation, which either opens the photo
 * or document picker or reports failure. Launchers are registered during construction, so an
 * instance must be created before its activity starts. Only one pending request is held at a time,
 * and a new pick call replaces the callbacks of an earlier one.
 */
package files

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import scopes.Injectable

@Injectable
class FilePicker(componentActivity: ComponentActivity) {
    /**
     * Callback, is called when user selects media/files from picker
     */
    private var resultCallback: ((Uri?, Boolean) -> Unit)? = null

    /**
     * Callback, is called with the result of the storage permission request
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    private val mediaLauncher =
        componentActivity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            handleMediaResult(uri)
        }

    private val documentLauncher =
        componentActivity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            handleUriResult(uri)
        }

    private val permissionLauncher =
        componentActivity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            handlePermissionResult(result)
        }

    fun pickFile(
        mimeTypeList: Array<String>,
        callback: (Uri?, midd: Boolean) -> Unit
    ) = if (mimeTypeList.size == 1 && mimeTypeList.contains("image/*")) {
        pickImage(callback)
    } else {
        resultCallback = callback

        permissionCallback = { isGranted ->
            if (isGranted) {
                documentLauncher.launch(mimeTypeList)
            } else {
                // A denied permission reports a null Uri with false.
                resultCallback?.invoke(null, false)
            }
        }

        requestStoragePermission()
    }

    private fun pickImage(callback: (Uri?, midd: Boolean) -> Unit) {
        resultCallback = callback

        permissionCallback = { isGranted ->
            if (isGranted) {
                mediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            } else {
                resultCallback?.invoke(null, false)
            }
        }

        requestStoragePermission()
    }

    private fun handleMediaResult(uri: Uri?) {
        // Picker results always pass true, even when a cancelled picker yields a null Uri.
        resultCallback?.invoke(uri, true)
    }

    private fun handleUriResult(uri: Uri?) {
        resultCallback?.invoke(uri, true)
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        permissionCallback?.invoke(isGranted)
    }

    /**
     * API 33 and above requests READ_MEDIA_IMAGES, and older versions request
     * READ_EXTERNAL_STORAGE. This same permission gates document picking too.
     */
    private fun requestStoragePermission() =
        permissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )

    companion object
}
