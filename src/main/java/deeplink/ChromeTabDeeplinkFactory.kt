/*
 * Builds ChromeTabDeeplink handlers from a Navigator2 provider, handing each one a lazy navigator
 * rather than a resolved one.
 */
package deeplink

import dagger.Lazy
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import navigation2.Navigator2
import javax.inject.Provider

class ChromeTabDeeplinkFactory(private val screenFlow: Provider<Navigator2>) : Factory<ChromeTabDeeplink> {
    override fun get(): ChromeTabDeeplink {
        // DoubleCheck.lazy asks the provider once, on the first get, and caches the result; each
        // handler gets its own new wrapper.
        return newInstance(DoubleCheck.lazy(screenFlow))
    }

    companion object {
        @JvmStatic
        fun create(screenFlow: Provider<Navigator2>): ChromeTabDeeplinkFactory {
            return ChromeTabDeeplinkFactory(screenFlow)
        }

        fun newInstance(screenFlow: Lazy<Navigator2>): ChromeTabDeeplink {
            return ChromeTabDeeplink(screenFlow)
        }
    }
}
