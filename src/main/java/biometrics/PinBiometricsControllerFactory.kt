/*
 * Injection factory for PinBiometricsController. On each call, get takes the legacy repository,
 * the encrypted storage and the BiometricChecker from their providers. It passes them, in that
 * order, to newController, so every get builds a new controller.
 */
package biometrics

import dagger.internal.Factory
import javax.inject.Provider

class PinBiometricsControllerFactory(
    private val pinFingerprintLegacyRepository: Provider<LegacyPinRepository>,
    private val pinBiometricsRepository: Provider<EncryptedPinStorage>,
    private val rxBiometrics: Provider<BiometricChecker>)
  : Factory<PinBiometricsController> {

  override fun get(): PinBiometricsController {
    return newController(
        pinFingerprintLegacyRepository.get(),
        pinBiometricsRepository.get(),
        rxBiometrics.get())
  }

  companion object {
    /**
     * Only wraps the three providers; nothing is resolved until get is called.
     */
    @JvmStatic
    fun create(
        pinFingerprintLegacyRepository: Provider<LegacyPinRepository>,
        pinBiometricsRepository: Provider<EncryptedPinStorage>,
        rxBiometrics: Provider<BiometricChecker>): PinBiometricsControllerFactory {
      return PinBiometricsControllerFactory(pinFingerprintLegacyRepository,
          pinBiometricsRepository, rxBiometrics)
    }

    /**
     * Builds a controller from dependencies that are already resolved.
     */
    fun newController(
        pinFingerprintLegacyRepository: LegacyPinRepository,
        pinBiometricsRepository: EncryptedPinStorage,
        rxBiometrics: BiometricChecker): PinBiometricsController {
      return PinBiometricsController(pinFingerprintLegacyRepository,
          pinBiometricsRepository, rxBiometrics)
    }
  }
}
