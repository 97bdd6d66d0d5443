/*
 * Downloads invoices in a started service, one at a time. onStartCommand reads the source url and
 * destination uri from the intent built by createIntent and pushes them into intentRelay. The
 * chain in downloadDisposable hands each pair to the interactor and reports start, success and
 * failure to notificationUtil. A pending counter, published through stopRelay, makes the service
 * stop itself once no download is queued or running.
 */
package trips.invoicedownload

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidUtils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import commonutils.extension.getRequiredStringExtra as requireStringExtra
import app.config.ServiceUriHandler
import scopes.ServiceScope
import app.injection2.AnvilInjectorHolder
import io.reactivex.rxjava3.disposables.Disposable
import app.logging3.Logger2
import rx.observers.subscribeStrictly
import java.util.concurrent.atomic.AtomicInteger

class InvoiceDownloadService : Service() {
    lateinit var notificationUtil: ServiceUriHandler
    lateinit var invoiceDownloadInteractor: InvoiceDownloadInteractor
    private val intentRelay: com.jakewharton.rxrelay3.BehaviorRelay<Pair<String, Uri>> = com.jakewharton.rxrelay3.BehaviorRelay.create()
    private val stopRelay = PublishRelay.create<Int>()
    /**
     * Counts pairs that are queued or in progress: two quick commands raise it to 1 and then 2,
     * each finished or failed download lowers it by one, and reaching 0 triggers stopSelf.
     */
    private val pendingCount = AtomicInteger()

    override fun onBind(intent: Intent?): IBinder? { return null } // Binding is not supported

    override fun onCreate() {
        super.onCreate()
        Logger2.info(LogScope.DOWNLOAD_MANAGER, "Download file service created")
        // Injection sets notificationUtil and invoiceDownloadInteractor here; the chains read them
        // only inside callbacks, which run after a start command arrives.
        AnvilInjectorHolder.anvilInjector(this, InvoiceDownloadService::class.java, this, ServiceScope::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger2.info(LogScope.DOWNLOAD_MANAGER, "Download file service destroyed")
        downloadDisposable.dispose()
        stopCommandDisposable.dispose()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger2.warn(LogScope.DOWNLOAD_MANAGER, "Download file service received start command")
        val url = intent.requireStringExtra("SOURCE_URL")

        val uri = if (Build.VERSION.SDK_INT > 33) {
            intent.getParcelableExtra("DESTINATION_URI", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Uri>("DESTINATION_URI")
        } ?: throw IllegalArgumentException("Missing parcelable with name DESTINATION_URI in the intent")

        intentRelay.accept(url to uri)
        // With START_NOT_STICKY the system does not restart the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    private val stopCommandDisposable = stopRelay.subscribeStrictly {
        if (it == 0) stopSelf()
    }

    /**
     * Built when the object is constructed, before onCreate. concatMapCompletable waits for each
     * download to end before starting the next, and onErrorComplete, placed after the error
     * report, keeps one failed download from ending the chain for later commands.
     */
    private val downloadDisposable: Disposable =
        intentRelay
            .doOnNext { (_, uri) ->
                notificationUtil.attachService(this)
                stopRelay.accept(pendingCount.incrementAndGet())
            }
            .concatMapCompletable { (source, uri) ->
                invoiceDownloadInteractor.downloadInvoice(source, uri)
                    .doOnSubscribe(DownloadStartHandler(this, uri))
                    .doOnComplete { notificationUtil.onUriOpened(uri) }
                    .doOnError(DownloadErrorHandler(this, uri))
                    .doFinally { stopRelay.accept(pendingCount.decrementAndGet()) }
                    .onErrorComplete()
            }
            .subscribeStrictly()

    /** A helper function that helps to configure and build the Intent we want to fire. */
    companion object IntentFactory {
        // Extra keys must match those read in onStartCommand; a missing destination uri makes it
        // throw IllegalArgumentException.
        fun createIntent(context: Context, sourceUrl: String, destinationUri: Uri) =
            Intent(context, InvoiceDownloadService::class.java)
                .putExtra("SOURCE_URL", sourceUrl)
                .putExtra("DESTINATION_URI", destinationUri)
    }
}
