/*
 * Hosts a web page for contacts and keeps it in sync with a presenter that pushes an optional
 * legal entity. Dependencies are injected before the base activity is created. The presenter is
 * attached only between onStart and onStop, and while attached each state it pushes is serialized
 * and sent to the page as a StateChanged event. File chooser requests from the page go through the
 * image capture interactor.
 */
package contacts.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import commonutils.ToastWrapper
import di.ActivityComponent
import files.ImageCaptureInteractor
import framework.PresenterView
import injection.ViewInjector
import location.legalentities.LegalEntity
import rx.model.Optional
import webevents.ContactWebEvents
import webview.BaseWebViewActivity

class ContactWebviewActivity : BaseWebViewActivity(wrapContent = true, handleInsets = false), PresenterView<Optional<LegalEntity>> {

    companion object {
        fun createIntent(context: Context) = Intent(context, ContactWebviewActivity::class.java)
    }

    internal lateinit var presenter: ContactWebPresenter

    internal lateinit var imageCaptureInteractor: ImageCaptureInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and imageCaptureInteractor are set
        // before the base class's creation logic runs.
        ViewInjector.injector()(this, ContactWebviewActivity::class.java, this, ActivityComponent::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // Detaching before super.onStop means no state is pushed to the page once the activity is
        // stopping.
        presenter.detach()
        super.onStop()
    }

    /**
     * Any Uri is accepted, because the predicate ignores its argument and returns true.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }

    override fun updateState(state: Optional<LegalEntity>) {
        emmit(eventSerializer.serialize(ContactWebEvents.Outgoing.StateChanged(state.value)))
    }

    override fun onShowFileChooser(onFilesChosen: (Array<Uri>) -> Unit, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // Each outcome calls onFilesChosen once, with a single Uri on success and an empty array
        // on cancel or denied permission (after a toast), so the page's pending chooser callback
        // always gets an answer.
        imageCaptureInteractor.chooseImage(
            fileChooserParams.acceptTypes,
            success = { selectedImage -> onFilesChosen(arrayOf(selectedImage)) },
            cancel = { onFilesChosen(emptyArray()) },
            permissionDenied = {
                ToastWrapper.show(this, core.webview.R.string.file_chooser_error)
                onFilesChosen(emptyArray())
            })
        // Returning true means this activity handles the chooser request.
        return true
    }
}
