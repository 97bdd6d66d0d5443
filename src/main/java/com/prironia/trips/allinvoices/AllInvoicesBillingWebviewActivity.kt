/*
 * Shows the billing invoices web page and lets the page hand files to the app for saving. onCreate
 * injects dependencies, then loads a URL built from the environment and the lowercased locale. The
 * page calls the bridge's download with JSON, which is parsed into DownloadableFileDto.
 * launchSaveDocument then stores the URL and opens the system create-document picker. When the
 * picker returns OK, the activity keeps persistable access to the chosen URI and starts
 * InvoiceDownloadService as a foreground service with the stored URL and that URI.
 */
package com.prironia.trips.allinvoices

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.environment.AppEnvironment
import sysalio.velbetia.sdk.locale.LocaleProvider
import com.prironia.communication.serialization.internal.moshi
import com.prironia.trips.invoicedownload.InvoiceDownloadService
import com.prironia.utils.extension.asContext
import com.prironia.webview.BaseWebViewActivity
import java.io.File
import java.net.URLConnection
import java.util.Locale
import javax.inject.Inject

class AllInvoicesBillingWebviewActivity : BaseWebViewActivity(javaScriptEnabled = true, isFullScreen = true) {
    @Inject
    lateinit var environment: AppEnvironment

    @Inject
    lateinit var localeProvider: LocaleProvider

    /**
     * Holds the download URL between launchSaveDocument and the picker result; a newer download
     * request overwrites it.
     */
    private lateinit var sourceUrl: String

    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val returnIntent = result.data ?: throw IllegalStateException("Android system did not return any data.")
                val uri = returnIntent.data ?: throw IllegalStateException("Android system did not return a uri.")

                // Take persistent read and write access for the selected storage location
                val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // A persisted grant outlives this activity, so the service is not bound to the
                // activity's lifetime for access to the URI.
                asContext().contentResolver.takePersistableUriPermission(uri, takeFlags)

                ContextCompat.startForegroundService(this, InvoiceDownloadService.createIntent(this, sourceUrl, uri))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inject().inject(this)

        val locale = localeProvider.getLocale()
        // For example, a locale string "de-DE" becomes "de-de" for the lang query parameter.
        val localeString = locale.lowercase(Locale.getDefault())
        loadUrl(buildInvoicesUrl(environment, localeString))
    }

    private fun launchSaveDocument(downloadUrl: String, fileName: String) {
        sourceUrl = downloadUrl

        // The MIME type is guessed from the file name's extension; an unrecognized extension
        // yields null, which leaves the intent's type unset.
        val type = URLConnection.guessContentTypeFromName(File(fileName).name)

        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType(type)
            putExtra(Intent.EXTRA_TITLE, fileName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, Environment.DIRECTORY_DOWNLOADS)
            }
        }

        activityLauncher.launch(intent)
    }

    companion object {
        fun buildInvoicesUrl(environment: AppEnvironment, appLanguage: String): String {
            val invoiceBuilder = Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.authority)
                .appendPath("billing")
                .appendPath("invoices")
                .appendQueryParameter("lang", appLanguage)
            return invoiceBuilder.build().toString()
        }

        fun createIntent(context: Context) = Intent(context, AllInvoicesBillingWebviewActivity::class.java)
    }

    override fun webAppInterface(): JavascriptBridge {
        return object : JavascriptBridge() {
            /**
             * The Moshi adapter is created on the first download call, not when the bridge is
             * built.
             */
            private val adapter by lazy { moshi.value.adapter(DownloadableFileDto::class.java) }

            /**
             * Called from the page's JavaScript on a WebView background thread, not the main
             * thread. A payload that parses to null throws here, and malformed JSON makes Moshi
             * throw its own exception.
             */
            @JavascriptInterface
            fun download(jsonPayload: String) {
                val downloadableFile = adapter.fromJson(jsonPayload)
                    ?: throw IllegalStateException("Downloadable file cannot be parsed.")

                launchSaveDocument(downloadableFile.url, downloadableFile.filename)
            }
        }
    }
}
