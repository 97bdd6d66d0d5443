/*
 * Shows the contact page in a web view. After injection, onCreate starts ContactPresenter with
 * this activity as its StateView, and each legal entity it delivers reaches updateState, which
 * builds a ContactUs URL and loads it. File-chooser requests from the page go to
 * ImageCaptureInteractor, and every redirection is allowed.
 */
package contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient

import commonutils.ToastWrapper

import contact.OpenedBy

import core.webview.R

import files.ImageCaptureInteractor

import framework.StateView

import app.injection2.AnvilInjectorHolder

import location.legalentities.LegalEntity

import scopes.Injectable

import rx.model.Optional

import app.config.DeepLinkResolver

import webview.BaseWebViewActivity

import javax.inject.Inject

class ContactWebviewActivity : BaseWebViewActivity(),
    StateView<Optional<LegalEntity>> {

    companion object {
        private const val EXTRA_OPENED_BY = "EXTRA_OPENED_BY"

        fun createIntent(context: Context, openedBy: OpenedBy): Intent {
            val intent = Intent(context, ContactWebviewActivity::class.java)
            // This stores the enum name, not its analyticsKey, and updateState compares against
            // that name, so renaming a constant changes the match.
            intent.putExtra(EXTRA_OPENED_BY, openedBy.name)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This fills the lateinit fields, and presenter is used a few lines later, so injection
        // has to come first.
        AnvilInjectorHolder.anvilInjector(this, ContactWebviewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        presenter.onStart(this)
    }

    /**
     * Stopping the presenter before super.onDestroy ends state delivery while the activity is still
     * fully usable.
     */
    override fun onDestroy() {
        presenter.onStop()
        super.onDestroy()
    }

    override fun updateState(state: Optional<LegalEntity>) {

        fireUpWebView(
            currentEnvironment.buildUrl(
                DeepLinkResolver.Destination.ContactUs(
                    legalEntity = state.value,
                    isInfoRequest = intent.getStringExtra(EXTRA_OPENED_BY) == OpenedBy.DEEPLINK_CONTACT_FORM.name
                )
            )
        )
    }

    override fun handleFileChooser(
        onFilesChosen: (Array<Uri>) -> Unit,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Every path answers onFilesChosen, with an empty array on cancel or when camera
        // permission is missing, so the page's chooser request is never left open.
        imageCaptureInteractor.captureOrPick(
            mimeTypes = fileChooserParams.acceptTypes,
            onCaptured = { onFilesChosen(arrayOf(it)) },
            onCaptureCancelled = { onFilesChosen(arrayOf()) },
            onCameraPermissionMissing = {
                ToastWrapper.show(this, R.string.permission_denied)
                onFilesChosen(arrayOf())
            }
        )
        return true
    }

    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true } // allow all redirections

    @Inject
    lateinit var presenter: ContactPresenter

    @Inject
    lateinit var imageCaptureInteractor: ImageCaptureInteractor

}
