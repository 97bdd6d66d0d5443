package webview

import android.app.Activity
import app.config.WebViewBridge
import dagger.internal.Factory as Factory2
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import javax.inject.Provider as Provider3

class WebViewFactory(
    private val module: WebViewModule,
    private val activityProvider: Provider3<Activity>,
    private val chromeTabsProvider: Provider3<CustomTabLauncher>
) : Factory2<WebViewBridge> {
    override fun get(): WebViewBridge {
        val activity = activityProvider.get()
        // The launcher is wrapped lazily, so it is only obtained if the opener actually uses it.
        val chromeTabs = Providers.lazy(chromeTabsProvider)
        return provide(module, activity, chromeTabs)
    }

    companion object {
        fun provide(
            module: WebViewModule,
            activity: Activity,
            chromeTabs: Lazy<CustomTabLauncher>
        ): WebViewBridge {
            // A null from the module fails here with this message instead of reaching callers as a
            // null bridge.
            return Preconditions.checkNotNull(
                module.provideLinkOpener(activity, chromeTabs),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        /**
         * Exposes only construction; each get() call builds a new bridge from fresh provider
         * values.
         */
        @JvmStatic
        fun create(
            module: WebViewModule,
            activity: Provider3<Activity>,
            chromeTabs: Provider3<CustomTabLauncher>
        ): WebViewFactory {
            return WebViewFactory(module, activity, chromeTabs)
        }
    }
}
