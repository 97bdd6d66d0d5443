package app.garrario.flow

import biometrics.PinBiometricsController
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory for PinStateMapper that resolves the controller only at get(), so each call gives a new
 * mapper.
 */
class PinStateMapperFactory(private val pinBiometricsStorage: Provider3<PinBiometricsController>) : Factory2<PinStateMapper> {
    override fun get(): PinStateMapper {
        return newInstance(pinBiometricsStorage.get())
    }

    companion object {
        @JvmStatic
        fun create(pinBiometricsStorage: Provider3<PinBiometricsController>): PinStateMapperFactory {
            return PinStateMapperFactory(pinBiometricsStorage)
        }

        /**
         * Builds a mapper straight from a controller, for callers that already have one resolved.
         */
        fun newInstance(pinBiometricsStorage: PinBiometricsController): PinStateMapper {
            return PinStateMapper(pinBiometricsStorage)
        }
    }
}
