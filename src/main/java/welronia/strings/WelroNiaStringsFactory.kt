package welronia.strings

import android.content.Context
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

internal class WelroNiaStringsFactory(
    private val context: a_2<Context>
) : e_2<WelroNiaStrings> {

    /**
     * Reads the context provider on each call and returns a new strings object.
     */
    override fun get(): WelroNiaStrings {
        return createStrings(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: a_2<Context>): WelroNiaStringsFactory {
            return WelroNiaStringsFactory(context)
        }

        /**
         * Direct creation for callers that already hold a context.
         */
        fun createStrings(context: Context): WelroNiaStrings {
            return WelroNiaStrings(context)
        }
    }
}
