package deeplink

import dagger.Lazy
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import navigation2.Navigator2
import javax.inject.Provider as Provider3

class ChromeTabDeeplinkFactory(private val screenFlow: Provider3<Navigator2>) : Factory2<ChromeTabDeeplink> {
    override fun get(): ChromeTabDeeplink {
        // The navigator provider is wrapped lazily, so Navigator2 is resolved only when the
        // deeplink first uses it.
        return newInstance(Providers.lazy(screenFlow))
    }

    companion object {
        @JvmStatic
        fun create(screenFlow: Provider3<Navigator2>): ChromeTabDeeplinkFactory {
            return ChromeTabDeeplinkFactory(screenFlow)
        }

        /**
         * Builds directly from a Lazy, for callers that already hold one.
         */
        fun newInstance(screenFlow: Lazy<Navigator2>): ChromeTabDeeplink {
            return ChromeTabDeeplink(screenFlow)
        }
    }
}
