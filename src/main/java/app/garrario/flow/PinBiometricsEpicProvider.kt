/*
 * Factory for PinBiometricsEpic. get() pulls a controller from the Provider on every call, so each
 * call builds a new epic. create wraps a provider, and createEpic builds an epic directly from a
 * controller.
 */
package app.garrario.flow

import biometrics.PinBiometricsController
import javax.inject.Provider

class PinBiometricsEpicProvider(
        private val pinBiometricsStorage: Provider<PinBiometricsController>
) : dagger.internal.Factory<PinBiometricsEpic> {
    override fun get(): PinBiometricsEpic = createEpic(pinBiometricsStorage.get())

    companion object Factory {
        // @JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(pinBiometricsStorage: Provider<PinBiometricsController>): PinBiometricsEpicProvider = PinBiometricsEpicProvider(pinBiometricsStorage)

        fun createEpic(pinBiometricsStorage: PinBiometricsController): PinBiometricsEpic = PinBiometricsEpic(pinBiometricsStorage)
    }
}
