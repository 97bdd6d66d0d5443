/*
 * Activity that shows a refund page for one rental in a web view and answers the page's file
 * requests. The intent carries the rental UUID and an analytics key. onCreate injects and records
 * one of two allowed analytics actions. onStart hands this view to the presenter. updateState
 * builds the refund URL from the entity's country and the rental UUID and loads it once. File
 * chooser requests go to the camera or the file picker, and each outcome reports back through the
 * chooser callback.
 */
package webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import commonutils.ToastWrapper
import core.webview.R
import app.config.DeepLinkResolver.Destination
import files.FilePicker
import files.ImageCaptureInteractor
import framework.StateView
import app.injection2.AnvilInjectorHolder
import location.legalentities.LegalEntity
import rx.model.Optional
import scopes.Injectable

class VelmetroRefundWebView : BaseWebViewActivity(shouldKeepUserAuthenticated = true), StateView<Optional<LegalEntity>> {

    companion object {
        private const val RENTAL_UUID_PROPERTY = "rental_uuid"
        private const val ANALYTICS_KEY = "analytics_key"
        private const val CLICK_FUEL_REIMB = "click_fuel_reimbursement"
        private const val CLICK_FUEL_REIMB2 = "click_fuel_reimbursement2"

        /**
         * analyticsKey defaults to CLICK_FUEL_REIMB; any value other than the two click keys makes
         * onCreate throw.
         */
        fun createIntent(context: Context,
                         rentalUuid: String,
                         analyticsKey: String = CLICK_FUEL_REIMB) = Intent(context, VelmetroRefundWebView::class.java)
                .putExtra(RENTAL_UUID_PROPERTY, rentalUuid)
                .putExtra(ANALYTICS_KEY, analyticsKey)
    }

    lateinit var presenter: LegalEntityPresenter

    lateinit var imageCaptureInteractor: ImageCaptureInteractor

    lateinit var filePicker: FilePicker

    override fun handleFileChooser(onFilesChosen: (uris: Array<Uri>) -> Unit, fileChooserParams: WebChromeClient.FileChooserParams) : Boolean {
        // Only open-mode requests are taken; returning false tells the caller this activity did
        // not handle the request.
        if (fileChooserParams.mode != WebChromeClient.FileChooserParams.MODE_OPEN)
            return false

        // A cancelled capture or a missing camera permission still calls onFilesChosen with an
        // empty array, so every request gets an answer.
        if (fileChooserParams.isCaptureEnabled) {
            imageCaptureInteractor.captureImage(
                onCaptured = { onFilesChosen(arrayOf(it)) },
                onCaptureCancelled = { onFilesChosen(emptyArray()) },
                onCameraPermissionMissing = {
                    ToastWrapper.show(this, R.string.image_capture_failed)
                    onFilesChosen(emptyArray())
                }
            )
        } else {
            // A null uri means nothing was picked. The failure toast appears only when the user
            // did not cancel, for example a null uri with isCancelled false.
            filePicker.pickFile(fileChooserParams.acceptTypes) { uri, isCancelled ->
                when(uri) {
                    null -> {
                        if (!isCancelled) ToastWrapper.show(this, R.string.file_picking_failed)
                        onFilesChosen(emptyArray())
                    }
                    else -> onFilesChosen(arrayOf(uri))
                }
            }
        }

        // True signals that one of the callbacks above will call onFilesChosen.
        return true
    }

    override val isOpenLinksInternally: Boolean = true

    // The refund page is loaded only on the first state update.
    private var shouldLoadUrl = true

    override fun updateState(state: Optional<LegalEntity>) {
        state.apply {
            val rentalUuid = intent.getStringExtra(RENTAL_UUID_PROPERTY)
            // A missing rental UUID becomes an empty string and an empty state gives a null
            // country, so a URL is always built.
            val refundUrl = currentEnvironment.buildUrl(Destination.VelmetroRefund(value?.country, rentalUuid ?: ""))

            if (shouldLoadUrl) {
                fireUpWebView(refundUrl)
            }

            // Cleared outside the check, so the URL built from any later state is discarded.
            shouldLoadUrl = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so presenter, pickers and other members are set before
        // the base activity starts.
        AnvilInjectorHolder.anvilInjector(this, VelmetroRefundWebView::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // A missing key or one other than CLICK_FUEL_REIMB and CLICK_FUEL_REIMB2 throws
        // IllegalStateException through error().
        when(intent.getStringExtra(ANALYTICS_KEY) ?: error("No analytics key passed!")) {
            CLICK_FUEL_REIMB -> analytics.get().trackAction(CLICK_FUEL_REIMB)
            CLICK_FUEL_REIMB2 -> analytics.get().trackAction(CLICK_FUEL_REIMB2)
            else -> error("Unsupported analytics key passed!")
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop, mirroring onStart, where it starts after
        // super.onStart.
        presenter.onStop()
        super.onStop()
    }
}
