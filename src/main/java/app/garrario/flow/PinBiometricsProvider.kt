/*
 * Supplies PinBiometricsAuth instances for dependency injection. Each get call pulls the current
 * controller and preference wrapper from their providers and builds a new PinBiometricsAuth
 * through newInstance.
 */
package app.garrario.flow

import biometrics.PinBiometricsController
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class PinBiometricsProvider(
    private val pinBiometricsStorage: Provider<PinBiometricsController>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
) : Factory<PinBiometricsAuth> {
    override fun get(): PinBiometricsAuth {
        return newInstance(this.pinBiometricsStorage.get(), this.sharedPreferenceWrapper.get())
    }

    /**
     * create only wraps the providers without resolving them. newInstance builds from dependencies
     * that are already resolved and skips the providers entirely.
     */
    companion object {
        @JvmStatic
        fun create(
            pinBiometricsStorage: Provider<PinBiometricsController>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
        ): PinBiometricsProvider {
            return PinBiometricsProvider(pinBiometricsStorage, sharedPreferenceWrapper)
        }

        fun newInstance(
            pinBiometricsStorage: PinBiometricsController,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
        ): PinBiometricsAuth {
            return PinBiometricsAuth(pinBiometricsStorage, sharedPreferenceWrapper)
        }
    }
}
