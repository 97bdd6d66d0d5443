/*
 * Factory for PreauthStatusEffect: get reads the PreauthService provider at call time and builds a
 * new effect via createInstance, so each effect has its own consent relay. create wraps a provider
 * in a factory, and createInstance calls the constructor directly.
 */
package rental.offers

import dagger.internal.Factory
import javax.inject.Provider
import rental.preauth.data.PreauthService

class PreauthStatusEffectFactory(
    private val preauthorizationClient: Provider<PreauthService>
) : Factory<PreauthStatusEffect> {

    override fun get(): PreauthStatusEffect {
        return createInstance(
           preauthorizationClient = preauthorizationClient.get(),
        )
    }

    companion object {

        @JvmStatic
        fun create(
            preauthorizationClient: Provider<PreauthService>
        ): PreauthStatusEffectFactory = PreauthStatusEffectFactory(
            preauthorizationClient = preauthorizationClient,
        )

        fun createInstance(
            preauthorizationClient: PreauthService,
        ): PreauthStatusEffect = PreauthStatusEffect(
            preauthorizationClient = preauthorizationClient,
        )
    }
}
