package trip.galdevo

import factories.Factory
import app.inject.MembersInjector
import providers.Provider

class GaldeVoActivityInjectorFactory(
    private val injector: Provider<MembersInjector<GaldeVoActivity>>
) : Factory<GaldeVoActivityInjector> {

    /**
     * Each call asks the provider for a fresh injector and wraps it; nothing is cached here.
     */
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

        fun newInstance(injector: MembersInjector<GaldeVoActivity>): GaldeVoActivityInjector {
            return GaldeVoActivityInjector(injector)
        }
    }
}
