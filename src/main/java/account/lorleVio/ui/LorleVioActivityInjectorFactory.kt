/*
 * Dagger factory that builds a new LorleVioActivityInjector on each get by taking a members
 * injector from its provider and wrapping it. The static create and createInjector helpers build
 * the factory or the injector directly, without going through get.
 */
package account.lorleVio.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class LorleVioActivityInjectorFactory(
    private val injector: Provider<MembersInjector<LorleVioWebViewActivity>>
) : Factory<LorleVioActivityInjector> {

    override fun get() = createInjector(injector.get())

    companion object Companion {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<LorleVioWebViewActivity>>
        ): LorleVioActivityInjectorFactory {
            return LorleVioActivityInjectorFactory(injector)
        }

        fun createInjector(
            injector: MembersInjector<LorleVioWebViewActivity>
        ): LorleVioActivityInjector {
            return LorleVioActivityInjector(injector)
        }
    }
}
