package app.garrario.flow

import biometrics.PinBiometricsController
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

/**
 * Factory that builds a new PinBiometricsAuth on each get() call, pulling fresh dependencies from
 * the two providers every time.
 */
class PinBiometricsProvider(
    private val pinBiometricsStorage: Provider3<PinBiometricsController>,
    private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
) : Factory2<PinBiometricsAuth> {
    override fun get(): PinBiometricsAuth {
        return newInstance(this.pinBiometricsStorage.get(), this.sharedPreferenceWrapper.get())
    }

    companion object {
        /**
         * Static so it can be called from Java without going through the companion.
         */
        @JvmStatic
        fun create(
            pinBiometricsStorage: Provider3<PinBiometricsController>,
            sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
        ): PinBiometricsProvider {
            return PinBiometricsProvider(pinBiometricsStorage, sharedPreferenceWrapper)
        }

        /**
         * Builds the auth object directly from resolved dependencies, skipping the providers.
         */
        fun newInstance(
            pinBiometricsStorage: PinBiometricsController,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
        ): PinBiometricsAuth {
            return PinBiometricsAuth(pinBiometricsStorage, sharedPreferenceWrapper)
        }
    }
}
