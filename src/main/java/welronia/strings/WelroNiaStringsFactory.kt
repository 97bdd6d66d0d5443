/*
 * Factory that builds a WelroNiaStrings from a Context Provider, resolving the context on every
 * get() call and returning a new instance each time.
 */
package welronia.strings

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

internal class WelroNiaStringsFactory(
    private val context: Provider<Context>
) : Factory<WelroNiaStrings> {

    override fun get(): WelroNiaStrings {
        return createStrings(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): WelroNiaStringsFactory {
            return WelroNiaStringsFactory(context)
        }

        /**
         * Builds from a Context directly, without any Provider lookup.
         */
        fun createStrings(context: Context): WelroNiaStrings {
            return WelroNiaStrings(context)
        }
    }
}
