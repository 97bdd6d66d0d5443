/*
 * Web view screen that loads whatever string state the presenter emits. onCreate injects the
 * fields, runs the base setup, and then starts the presenter with this activity as its view. Each
 * state emitted after that reaches updateState and is passed to fireUpWebView. File chooser
 * requests from the web view go to ImageCaptureInteractor, and each of its outcomes is reported
 * back as a URI array. onDestroy stops the presenter after the base class has torn down.
 */
package rental.f2m_rent.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import scopes.Injectable
import commonutils.ToastWrapper
import core.webview.R
import files.ImageCaptureInteractor
import framework.StateView
import app.injection2.AnvilInjectorHolder
import webview.BaseWebViewActivity

class F2MRentWebViewActivity : BaseWebViewActivity(), StateView<String> {


    lateinit var f2mRentPresenter: F2MRentPresenter

    lateinit var imageCaptureInteractor : ImageCaptureInteractor

    /**
     * Accepts every URI, so redirection is never refused here.
     */
    override val isAllowedRedirection: (Uri) -> Boolean = { true }

    override fun handleFileChooser(onFilesChosen: (Array<Uri>) -> Unit, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // Returning false leaves the request unhandled for any mode other than MODE_OPEN.
        if (fileChooserParams.mode != WebChromeClient.FileChooserParams.MODE_OPEN) {
            // Only single-file selection is supported
            return false
        }

        // Each of the three callbacks answers onFilesChosen. A capture yields a one-element array,
        // while a cancel or missing camera permission yields an empty array, which reports that
        // nothing was chosen.
        imageCaptureInteractor.captureOrPick(
            mimeTypes = fileChooserParams.acceptTypes,
            onCaptured = { uri: Uri -> onFilesChosen(arrayOf(uri)) },
            onCaptureCancelled = { onFilesChosen(arrayOf()) },
            onCameraPermissionMissing = {
                ToastWrapper.show(this, R.string.webview_upload_file_error)
                onFilesChosen(arrayOf())
            }
        )

        return true
    }

    override fun updateState(state: String) {
        fireUpWebView(state)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, F2MRentWebViewActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the fields of this class and its base before super.onCreate runs and before the
        // lateinit presenter is first read. If this call came later, that read would throw
        // UninitializedPropertyAccessException.
        AnvilInjectorHolder.injector(
            this@F2MRentWebViewActivity,
            F2MRentWebViewActivity::class.java,
            this@F2MRentWebViewActivity,
            Injectable::class.java
        )
        super.onCreate(savedInstanceState)
        f2mRentPresenter.onStart(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        f2mRentPresenter.onStop()
    }
}
