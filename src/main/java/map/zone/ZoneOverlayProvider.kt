/*
 * A Dagger factory that builds ZoneOverlay instances with a context taken from an injected
 * provider. Each get call builds a new overlay.
 */
package map.zone

import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

class ZoneOverlayProvider(private val context: Provider<Context>) : Factory<ZoneOverlay> {
    override fun get() = createOverlay(context.get())

    companion object {
        // @JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(context: Provider<Context>) = ZoneOverlayProvider(context)

        fun createOverlay(context: Context) = ZoneOverlay(context)
    }
}
