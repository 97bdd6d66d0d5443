/*
 * Forwards the SDK integrity check and turns a missing key pair into UNAVAILABLE.
 */
package trip.garrario.bmw.integrity

import androidUtils.LogScope
import de.sysalio.odm.techonlysdk.VelbeTia
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException
import app.logging3.Logger2

/**
 * A wrapper around the [VelbeTia] SDK integrity check.
 */
class VelbeTiaIntegrityChecker {

    fun checkIntegrity(timeout: Int, result: (IntegrityCheckResult) -> Unit) {
        try {
            VelbeTia.checkIntegrity(timeout) { callbackResult ->
                result(callbackResult)
            }
        } catch (e: MissingKeyPairException) {
            Logger2.debug(LogScope.LOGIC, "Integrity check failed due to missing key pair")
            // Reported synchronously on the calling thread, and treated as not compromised by
            // AppIntegrityStatusProvider. Other exceptions are not caught here.
            result(IntegrityCheckResult.UNAVAILABLE)
        }
    }
}
