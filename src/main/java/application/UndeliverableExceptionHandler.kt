/*
 * Hooks the RxJava 3 and RxJava 2 error handlers so that undeliverable exceptions are either
 * reported to CrashReporter or rethrown, depending on a diagnostic flag. Every other error is
 * rethrown from the handler. install must be called for either hook to take effect.
 */
package application

import analytics.CrashReporter
import diagnostics.CrashOnUndeliverableExceptionFlag
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins as LegacyRxJavaPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class UndeliverableExceptionHandler(
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider
) {
    fun install() {
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                handleUndeliverable(e)
            } else {
                throw e
            }
        }

        LegacyRxJavaPlugins.setErrorHandler { e ->
            if (e is io.reactivex.exceptions.UndeliverableException) {
                handleUndeliverable(e)
            } else {
                throw e
            }
        }
    }

    private fun handleUndeliverable(undeliverableException: Exception) {
        // The flag is read on each undeliverable error, so a change applies to the next one.
        if (diagnosticFlagsProvider.readFlag(CrashOnUndeliverableExceptionFlag)) {
            throw undeliverableException
        } else {
            CrashReporter.recordException(undeliverableException)
        }
    }
}
