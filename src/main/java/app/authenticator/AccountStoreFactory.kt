/*
 * Factory that creates an AccountManager from a context provider. get resolves the context and
 * builds a new wrapper on every call; create only stores the provider.
 */
package app.authenticator

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
class AccountStoreFactory(private val context: Provider<Context>):
        Factory<AccountManager> {
    override fun get(): AccountManager {
        return newInstance(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): AccountStoreFactory {
            return AccountStoreFactory(context)
        }

        fun newInstance(context: Context): AccountManager {
            return AccountManager(context)
        }
    }
}
