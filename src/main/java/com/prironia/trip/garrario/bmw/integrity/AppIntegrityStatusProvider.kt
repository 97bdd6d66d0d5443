/*
 * Decides whether the app's integrity is compromised. The result is true when the VelbeTia SDK did
 * not initialize. Otherwise a diagnostic flag can force a pass or a fail, or else the SDK
 * integrity check runs on the I/O scheduler with a fixed timeout. The check's callback is bridged
 * into a Single, and only an INVALID result counts as compromised.
 */
package com.prironia.trip.garrario.bmw.integrity

import sysalio.velbetia.sdk.core.Scheduler
import sysalio.velbetia.sdk.core.Single
import sysalio.velbetia.sdk.core.SingleEmitter
import sysalio.velbetia.sdk.diagnostics.DiagnosticFlags
import sysalio.velbetia.sdk.integrity.VelbeTiaIntegrity
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository
import com.prironia.utils.LogScope
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult
import java.util.concurrent.TimeUnit

class AppIntegrityStatusProvider(
    private val velbeTiaIntegrity: VelbeTiaIntegrity,
    private val velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val ioScheduler: Scheduler,
) {

    private companion object {
        @Deprecated(
            message = "Visible for testing",
        )
        /**
         * Five seconds in milliseconds (5000), stored as an Int for checkIntegrity.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(5).toInt()
    }

    private fun subscribeIntegrityCheck(emitter: SingleEmitter<Boolean>) {
        velbeTiaIntegrity.checkIntegrity(timeoutMillis) { result ->
            val compromised = result == IntegrityCheckResult.INVALID
            if (compromised) {
                Logger.warn(LogScope.LOGIC, "Integrity check failed")
            } else {
                Logger.info(LogScope.LOGIC, "Integrity check successful")
            }
            // Completes the Single with the verdict, and any result other than INVALID emits
            // false.
            emitter.onSuccess(compromised)
        }
    }

    /**
     * Emits true if the integrity check fails or if VelbeTia SDK is not initialized.
     */
    fun isIntegrityCompromised(): Single<Boolean> {
        // This is built before initialization is known but stays lazy: the create block runs only
        // when flatMap subscribes to it, so no SDK check happens when initialization failed.
        val checkSingle = when (diagnosticFlagsProvider.get(DiagnosticFlags.JCI_MOCK_INTEGRITY_CHECK_RESULT)) {
            MockedIntegrityCheckResult.MOCKED_TO_FAIL -> Single.just(true)
            MockedIntegrityCheckResult.MOCKED_TO_PASS -> Single.just(false)
            else -> Single
                .create<Boolean> { subscribeIntegrityCheck(it) }
                .subscribeOn(ioScheduler)
        }

        return velbeTiaInitializedStatusRepository.observeInitialized()
            .flatMap { initializedSuccessfully ->
                if (!initializedSuccessfully) {
                    Single.just(true)
                } else {
                    checkSingle
                }
            }
    }

}
