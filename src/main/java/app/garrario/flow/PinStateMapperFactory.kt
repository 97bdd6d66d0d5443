/*
 * Supplies PinStateMapper instances: each get() resolves the controller provider once and builds a
 * fresh mapper through newInstance.
 */
package app.garrario.flow

import biometrics.PinBiometricsController
import dagger.internal.Factory
import javax.inject.Provider

class PinStateMapperFactory(private val pinBiometricsStorage: Provider<PinBiometricsController>) : Factory<PinStateMapper> {
    override fun get(): PinStateMapper {
        return newInstance(pinBiometricsStorage.get())
    }

    companion object {
        @JvmStatic
        fun create(pinBiometricsStorage: Provider<PinBiometricsController>): PinStateMapperFactory {
            return PinStateMapperFactory(pinBiometricsStorage)
        }

        fun newInstance(pinBiometricsStorage: PinBiometricsController): PinStateMapper {
            return PinStateMapper(pinBiometricsStorage)
        }
    }
}
