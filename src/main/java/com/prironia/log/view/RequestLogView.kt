/*
 * Shows a bottom sheet asking the user to share logs and, when they proceed, reports an audit
 * event and sends location feedback. The positive button pushes into a relay. The subscription
 * made in onStart turns each push into a cowClient audit report, and onStop disposes of it.
 * Because a PublishRelay keeps no value, a press made while no subscription is active produces no
 * audit report.
 */
package com.prironia.log.view

import android.content.Context
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.R
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.utils.LogScope
import com.prironia.utils.feedback.CurrentLocationFeedbackSender
import com.prironia.view.dialog.DialogBuilderFactory
import com.jakewharton.rxrelay3.PublishRelay

class RequestLogView(
    lifecycleDispatcher: LifecycleDispatcher,
    private val cowClient: CowClient,
    private val currentLocationFeedbackSender: CurrentLocationFeedbackSender
) : LifecycleListener2 {
    private val reportAuditRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Assigned only in onStart, so onStop relies on onStart having run first.
     */
    private lateinit var disposable: Disposable

    /**
     * Registering here is what makes the dispatcher call onStart and onStop.
     */
    init {
        lifecycleDispatcher.register(this)
    }

    fun show(context: Context) {
        Logger.logUiEvent(LogScope.LOG, "open request logs bottom sheet")
        DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(R.string.share_logs_title)
            .setMessage(R.string.share_logs_info_text)
            .setIcon(R.drawable.ic_trip)
            .setCancelable(false)
            .setPositiveButton(R.string.proceed) { _, _ ->
                reportAuditRelay.accept(Unit)
                currentLocationFeedbackSender.send()
            }
            .setNegativeButton(2131887171)
            .show()
    }

    override fun onStart() {
        disposable = reportAuditRelay
            .switchMapCompletable {
                cowClient.reportAudit(
                    auditName = "REQUEST_LOGS",
                    auditLevel = AuditLevel.INFO,
                    metaData = listOf("REQUEST_LOGS" to "sent")
                ).onErrorComplete()
            }
            .subscribe {
                // Logs only after the audit report completes; an audit error is dropped so the
                // stream keeps running.
                Logger.logUiEvent(LogScope.LOG, "request logs send button clicked")
            }
    }

    override fun onStop() {
        disposable.dispose()
    }
}
