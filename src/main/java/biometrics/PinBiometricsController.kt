/*
 * Ties biometric encryption of the pin to its storage. enable encrypts a pin and stores the
 * ciphertext only on success. unlock first moves any legacy pin into the new storage, then
 * decrypts each distinct non-empty stored value. disable clears the stored value. Any error in
 * enable or unlock clears the stored pin and is re-emitted as KeyInvalidatedException or
 * BiometricsFailureException.
 */
package biometrics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.pinauth.BiometricResult
import app.pinauth.EncryptionResult
import rx.extensions.filterNotEmpty
import rx.model.Optional

class PinBiometricsController(
    private val pinFingerprintLegacyRepository: LegacyPinRepository,
    private val pinBiometricsRepository: EncryptedPinStorage,
        private val rxBiometrics: BiometricChecker) {

    fun disable(): Completable = Completable.fromAction { clearStoredPin() }

    fun enable(pin: String): Observable<BiometricResult> =
        rxBiometrics.encrypt(pin)
            .doOnNext(::storePinIfPresent)
            .onErrorResumeNext(::toErrorObservable)

    fun isAvailable() = rxBiometrics.checkAvailability()

    /**
     * A legacy pin counts as enabled without the new storage being read.
     */
    fun isEnabled(): Observable<Boolean> = if (pinFingerprintLegacyRepository.hasPin())
        Observable.just(true)
    else
        pinBiometricsRepository.observableGet().map(PinPresenceMapper)

    // A legacy pin is moved into the new storage before decrypting.
    fun unlock(): Observable<BiometricResult> = storedPinCompletable().andThen(
                        pinBiometricsRepository.observableGet()
                                .filterNotEmpty()
                                .distinctUntilChanged()
                                .filter(NotEmptyPredicate)
                                .flatMap { rxBiometrics.decrypt(it) }
                                .onErrorResumeNext(::toErrorObservable)
                    )

    private fun storePinIfPresent(result: BiometricResult) {
        if (result is EncryptionResult.Success)
            // Only a successful encryption is saved; other results pass through unchanged.
            pinBiometricsRepository.put(result.encrypted)
    }

    /**
     * This runs when unlock is called, not on subscription: readPin has already removed the legacy
     * value by then. An empty or missing pin gives an already completed Completable.
     */
    private fun storedPinCompletable() =
            pinFingerprintLegacyRepository.readPin()
                    ?.takeUnless { it.isEmpty() }
                    ?.let { pinBiometricsRepository.completablePut(it) }
                    ?: Completable.complete()

    private fun toErrorObservable(e: Throwable): Observable<out BiometricResult> {
        // Runs as a side effect for every error type, before the error is emitted.
        clearStoredPin()
        return Observable.error(e.toBiometricsException())
    }

    private fun Throwable.toBiometricsException() =
            if (rxBiometrics.isKeyInvalidated(this))
                KeyInvalidatedException()
            else
                BiometricsFailureException(this)

    private object PinPresenceMapper : Function<Optional<String>, Boolean> {
        // Missing and empty values both map to false.
        override fun apply(pin: Optional<String>) =
                pin.value?.isNotEmpty() ?: false
    }

    private fun clearStoredPin() = pinBiometricsRepository.clear()

    private object NotEmptyPredicate : Predicate<String> {
        override fun test(t: String) = t.isNotEmpty()
    }
}
