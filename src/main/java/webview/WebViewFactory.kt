/*
 * Dagger factory that supplies a WebViewBridge by delegating to WebViewModule.provideLinkOpener
 * with the current Activity and a lazily resolved CustomTabLauncher. get reads both providers on
 * each call, and provide rejects a null result. create is the static entry point that only wires
 * the providers in.
 */
package webview

import android.app.Activity
import app.config.WebViewBridge
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider

class WebViewFactory(
    private val module: WebViewModule,
    private val activityProvider: Provider<Activity>,
    private val chromeTabsProvider: Provider<CustomTabLauncher>
) : Factory<WebViewBridge> {
    override fun get(): WebViewBridge {
        val activity = activityProvider.get()
        // DoubleCheck.lazy defers creating the CustomTabLauncher until Lazy.get is first called,
        // then reuses that one instance.
        val chromeTabs = DoubleCheck.lazy(chromeTabsProvider)
        return provide(module, activity, chromeTabs)
    }

    companion object {
        fun provide(
            module: WebViewModule,
            activity: Activity,
            chromeTabs: Lazy<CustomTabLauncher>
        ): WebViewBridge {
            return Preconditions.checkNotNull(
                module.provideLinkOpener(activity, chromeTabs),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: WebViewModule,
            activity: Provider<Activity>,
            chromeTabs: Provider<CustomTabLauncher>
        ): WebViewFactory {
            return WebViewFactory(module, activity, chromeTabs)
        }
    }
}
