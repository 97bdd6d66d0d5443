/*
 * A Dagger factory for GaldeVoActivityInjector: create stores a provider of the activity's members
 * injector, and each get call pulls a value from that provider and wraps it through newInstance.
 */
package trip.galdevo

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class GaldeVoActivityInjectorFactory(
    private val injector: Provider<MembersInjector<GaldeVoActivity>>
) : Factory<GaldeVoActivityInjector> {

    override fun get(): GaldeVoActivityInjector {
        return newInstance(
            injector.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<GaldeVoActivity>>): GaldeVoActivityInjectorFactory {
            return GaldeVoActivityInjectorFactory(injector)
        }

        /**
         * Builds the wrapper directly when a members injector is already at hand, with no Provider
         * around it.
         */
        fun newInstance(injector: MembersInjector<GaldeVoActivity>): GaldeVoActivityInjector {
            return GaldeVoActivityInjector(injector)
        }
    }
}
