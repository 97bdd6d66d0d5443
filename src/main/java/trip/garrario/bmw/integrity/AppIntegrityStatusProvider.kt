/*
 * Decides whether the app should be treated as compromised and emits the answer as a single
 * Boolean. A mocked setting can force that answer. Otherwise the VelbeTia SDK check runs on the IO
 * scheduler, but only when the initialized-status repository reports true. Any other status yields
 * true without running the check at all.
 */
package trip.garrario.bmw.integrity

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.config.VehicleActionStatus
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

@Singleton
class AppIntegrityStatusProvider(
    private val velbeTiaIntegrity: VelbeTiaIntegrityChecker,
    private val velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
    private val mockedData: VehicleActionStatus,
    private val ioScheduler: Scheduler,
) {
    private companion object {
        /**
         * Five seconds converted to milliseconds, 5000, which is handed to the SDK check as its
         * timeout.
         */
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(5).toInt()
    }

    fun isIntegrityCompromised(): Single<Boolean> {
        // NOT_MOCKED, or any value other than the two mocked ones, takes the real path.
        // Single.create defers runCheck until subscription, so no SDK call happens unless the
        // flatMap below picks checkSingle.
        val checkSingle = when (mockedData.integrityResult) {
            MockedIntegrityCheckResult.MOCKED_TO_PASS -> Single.just(false)
            MockedIntegrityCheckResult.MOCKED_TO_FAIL -> Single.just(true)
            else -> Single
                .create<Boolean> { emitter -> runCheck(emitter) }
                .subscribeOn(ioScheduler)
        }
        // Without an initialized VelbeTia SDK the app is reported as compromised.
        return velbeTiaInitializedStatusRepository.observeInitialized()
            .flatMap { triggerIntegrityCheck ->
                when (triggerIntegrityCheck) {
                    true -> checkSingle
                    else -> Single.just<Boolean>(true)
                }
            }
    }

    private fun runCheck(emitter: SingleEmitter<Boolean>) {
        // Only INVALID counts as compromised. UNAVAILABLE, which the checker reports for a missing
        // key pair, emits false.
        velbeTiaIntegrity.checkIntegrity(timeoutMillis) { integrityResult ->
            (integrityResult == IntegrityCheckResult.INVALID)
                .also { compromised ->
                    if (compromised) {
                        Logger2.error(LogScope.LOGIC, "Integrity check failed")
                    } else {
                        Logger2.info(LogScope.LOGIC, "Integrity check successful")
                    }
                }
                .let(emitter::onSuccess)
        }
    }
}
