package biometrics

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Each get resolves all three providers and builds a new controller.
 */
class PinBiometricsControllerFactory(
    private val pinFingerprintLegacyRepository: a_2<LegacyPinRepository>,
    private val pinBiometricsRepository: a_2<EncryptedPinStorage>,
    private val rxBiometrics: a_2<BiometricChecker>)
  : e_2<PinBiometricsController> {

  override fun get(): PinBiometricsController {
    return newController(
        pinFingerprintLegacyRepository.get(),
        pinBiometricsRepository.get(),
        rxBiometrics.get())
  }

  companion object {
    /**
     * Static entry point for Java callers; it only stores the providers.
     */
    @JvmStatic
    fun create(
        pinFingerprintLegacyRepository: a_2<LegacyPinRepository>,
        pinBiometricsRepository: a_2<EncryptedPinStorage>,
        rxBiometrics: a_2<BiometricChecker>): PinBiometricsControllerFactory {
      return PinBiometricsControllerFactory(pinFingerprintLegacyRepository,
          pinBiometricsRepository, rxBiometrics)
    }

    /**
     * Builds directly from resolved dependencies.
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
