/*
 * Downloads a trip invoice PDF through the Android DownloadManager with a bearer token and reports
 * progress as TripInvoiceState values. downloadInvoice passes the token stream and two member
 * functions into the companion pipeline, which takes the token source and both steps as
 * parameters. The pipeline takes the first token, enqueues the request, then waits for the
 * completion broadcast whose id matches the one returned by the enqueue.
 */
package com.prironia.trips.invoicedownload

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

import sysalio.velbetia.sdk.auth.AuthTokenProvider
import sysalio.velbetia.sdk.broadcast.GlobalObservableBroadcastObservable
import sysalio.velbetia.sdk.invoice.TripInvoiceState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class TripInvoiceDownloader(
    private val authTokenProvider: AuthTokenProvider,
    private val context: Context,
    private val scheduler: Scheduler
) {
    private val mimeType = "application/pdf"
    private val acceptHeaderKey = "Accept"
    private val authHeaderKey = "Authorization"
    private val authHeaderValueFormat = "Bearer %s"

    /**
     * Subscription happens on the given scheduler, so the token lookup and the enqueue call run
     * there.
     */
    fun downloadInvoice(url: String): Observable<TripInvoiceState> =
        download(url,
            authTokenProvider.validToken.map { t -> t.token },
            this::triggerDownload,
            this::observeDownloadCompletion
        )
        .subscribeOn(scheduler)

    private fun triggerDownload(token: String, url: String): Long {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
            .apply {
                // The header value is the token put into the Bearer format, for example token abc
                // gives Bearer abc.
                addRequestHeader(authHeaderKey, String.format(authHeaderValueFormat, token))

                addRequestHeader(acceptHeaderKey, mimeType)
                setMimeType(mimeType)

                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setVisibleInDownloadsUi(true)
            }

        // The returned id is what observeDownloadCompletion later matches against each broadcast.
        return downloadManager.enqueue(request)
    }

    /**
     * Broadcasts for other downloads map to false and are filtered out, and the first matching one
     * completes. A broadcast without the extra reads as 0, which matches only a download id of 0.
     */
    private fun observeDownloadCompletion(downloadId: Long): Completable =
        Observable.create(
            GlobalObservableBroadcastObservable(
                context,
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            ) { intent -> downloadId == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) }
        )
            .filter { it }
            .firstOrError()
            .ignoreElement()

    companion object {
        // Emits Loading at once, then Idle after the download completes. An error from the token,
        // the enqueue or the completion ends the stream with that error instead of Idle, and any
        // tokens after the first are ignored.
        fun download(
            url: String,
            authToken: Observable<String>,
            triggerDownloadAction: (String, String) -> Long,
            downloadCompletion: (Long) -> Completable
        ): Observable<TripInvoiceState> =
            authToken
                .firstOrError()
                .map { triggerDownloadAction(it, url) }
                .flatMap {
                    downloadCompletion(it)
                        .andThen<TripInvoiceState>(Single.just(TripInvoiceState.Idle))
                }
                .toObservable()
                .startWithItem(TripInvoiceState.Loading)
    }
}
