/*
 * Supplies AccountDeletionConfirmationDeeplink, which needs no dependencies: get and create each
 * return a new handler, while instance returns this single factory object.
 */
package deeplink

import dagger.internal.Factory

object AccountDeletionConfirmationDeeplinkFactory : Factory<AccountDeletionConfirmationDeeplink> {
    override fun get(): AccountDeletionConfirmationDeeplink {
        return create()
    }

    @JvmStatic
    val instance: AccountDeletionConfirmationDeeplinkFactory
        get() = this

    @JvmStatic
    fun create(): AccountDeletionConfirmationDeeplink {
        return AccountDeletionConfirmationDeeplink()
    }
}
