/*
 * On each move to the foreground, runs the integrity check, stores the verdict in the status
 * repository and then reports it as an info audit event; moving to the background disposes that
 * chain. The audited value is the same Boolean that was stored, because the put completes and
 * toSingleDefault then re-emits it.
 */
package com.prironia.trip.garrario.bmw.integrity

import sysalio.velbetia.sdk.core.Completable
import sysalio.velbetia.sdk.dagger.Lazy
import sysalio.velbetia.sdk.device.VelbeTiaDeviceIdProvider
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.integrity.AppIntegrityStatusRepository
import sysalio.velbetia.sdk.lifecycle.AppLifecycleListener
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.rx.observers.subscribeCompletableStrictly

class AppIntegrityForegroundPresenter(
    private val cowClient: Lazy<CowClient>,
    private val appIntegrityStatusProvider: Lazy<AppIntegrityStatusProvider>,
    private val velbeTiaDeviceIdProvider: Lazy<VelbeTiaDeviceIdProvider>,
    private val appIntegrityStatusRepository: Lazy<AppIntegrityStatusRepository>,
) : AppLifecycleListener {

    /**
     * Holds the chain started by the latest onForeground, and is null while the app is in the
     * background.
     */
    private var subscription: Disposable? = null

    override fun onBackground() {
        subscription?.dispose()
        subscription = null
    }

    override fun onForeground() {
        val stream = appIntegrityStatusProvider.get().isIntegrityCompromised()
            .flatMap { compromised -> appIntegrityStatusRepository.get().completablePut(compromised).toSingleDefault(compromised) }
            .flatMapCompletable { compromised -> sendAuditEvent(compromised) }

        subscription = stream.subscribeCompletableStrictly {}
    }

    /**
     * Audit failures are swallowed by onErrorComplete, so a failed report never turns the
     * foreground chain into an error.
     */
    private fun sendAuditEvent(compromised: Boolean): Completable {
        // If the device id lookup throws, "unknown" is used instead so that the audit is still
        // sent.
        val velbeTiaDeviceId = runCatching { velbeTiaDeviceIdProvider.get().getDeviceId() }.getOrDefault("unknown")
        return cowClient.get().reportAudit(
            additionalMessage = "Integrity check result",
            auditLevel = AuditLevel.INFO,
            details = mapOf(
                "compromised" to compromised.toString(),
                "velbeTiaDeviceId" to velbeTiaDeviceId
            )
        )
            .onErrorComplete()
    }
}
