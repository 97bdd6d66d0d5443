package biometrics

import fa.a_2
import fa.o_2
import ga.l_2
import ga.n_2
import app.pinauth.BiometricResult
import app.pinauth.EncryptionResult
import rx.extensions.distinctUntilChanged
import rx.model.Optional

class PinBiometricsController(
    private val pinFingerprintLegacyRepository: LegacyPinRepository,
    private val pinBiometricsRepository: EncryptedPinStorage,
        private val rxBiometrics: BiometricChecker) {

    /**
     * Runs only on subscription, so nothing is cleared until the Completable is subscribed.
     */
    fun disable(): a_2 = a_2.x { clearStoredPin() }

    /**
     * Stores the encrypted pin only on EncryptionResult.Success; any error clears stored data and
     * is mapped to a biometrics exception.
     */
    fun enable(pin: String): o_2<BiometricResult> =
        rxBiometrics.encrypt(pin)
            .V(::storePinIfPresent)
            .T0(::toErrorObservable)

    fun isAvailable() = rxBiometrics.checkAvailability()

    /**
     * A legacy pin counts as enabled even before it is moved into the new storage.
     */
    fun isEnabled(): o_2<Boolean> = if (pinFingerprintLegacyRepository.hasPin())
        o_2.E0(true)
    else
        pinBiometricsRepository.observableGet().H0(PinPresenceMapper)

    // A legacy pin is moved into the new storage before decrypting.
    fun unlock(): o_2<BiometricResult> = storedPinCompletable().g(
                        pinBiometricsRepository.observableGet()
                                .distinctUntilChanged()
                                .e0(NotEmptyPredicate)
                                .i0 { rxBiometrics.decrypt(it) }
                                .T0(::toErrorObservable)
                    )

    /**
     * Other result types are passed on without writing anything.
     */
    private fun storePinIfPresent(result: BiometricResult) {
        if (result is EncryptionResult.Success)
            pinBiometricsRepository.put(result.encrypted)
    }

    /**
     * readPin removes the legacy value, so this moves it at most once; a null or empty pin gives a
     * Completable that finishes at once.
     */
    private fun storedPinCompletable() =
            pinFingerprintLegacyRepository.readPin()
                    ?.takeUnless { it.isEmpty() }
                    ?.let { pinBiometricsRepository.completablePut(it) }
                    ?: a_2.j()

    /**
     * Any failure wipes the encrypted pin, so biometrics has to be enabled again.
     */
    private fun toErrorObservable(e: Throwable): o_2<out BiometricResult> {
        clearStoredPin()
        return o_2.d0(e.toBiometricsException())
    }

    /**
     * An invalidated key gets its own exception so callers can tell it apart from other failures.
     */
    private fun Throwable.toBiometricsException() =
            if (rxBiometrics.isKeyInvalidated(this))
                KeyInvalidatedException()
            else
                BiometricsFailureException(this)

    private object PinPresenceMapper : l_2<Optional<String>, Boolean> {
        // A missing or empty value both count as no pin.
        override fun apply(pin: Optional<String>) =
                pin.value?.isNotEmpty() ?: false
    }

    private fun clearStoredPin() = pinBiometricsRepository.clear()

    /**
     * Filters out empty values, so a cleared storage never triggers decrypt.
     */
    private object NotEmptyPredicate : n_2<String> {
        override fun test(t: String) = t.isNotEmpty()
    }
}
