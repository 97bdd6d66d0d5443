/*
 * Dagger factory for HowToGetCreditActivityInjector; get resolves the members injector from its
 * provider on every call and wraps it in a new injector.
 */
package credits.ui.webviews

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class HowToGetCreditActivityInjectorFactory(
    private val injector: Provider<MembersInjector<HowToGetCreditActivity>>,
) : Factory<HowToGetCreditActivityInjector> {

    override fun get(): HowToGetCreditActivityInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<HowToGetCreditActivity>>,
        ): HowToGetCreditActivityInjectorFactory {
            // Keeps the provider unresolved until get is called.
            return HowToGetCreditActivityInjectorFactory(injector)
        }

        fun newInstance(
            injector: MembersInjector<HowToGetCreditActivity>,
        ): HowToGetCreditActivityInjector {
            // Wraps an already resolved injector without going through a provider.
            return HowToGetCreditActivityInjector(injector)
        }
    }
}
