package deeplink

import dagger.internal.Factory as Factory2

/**
 * Stateless factory: every get() or create() returns a new AccountDeletionConfirmationDeeplink.
 */
object AccountDeletionConfirmationDeeplinkFactory : Factory2<AccountDeletionConfirmationDeeplink> {
    override fun get(): AccountDeletionConfirmationDeeplink {
        return create()
    }

    /**
     * Lets Java callers reach the singleton as a static member.
     */
    @JvmStatic
    val instance: AccountDeletionConfirmationDeeplinkFactory
        get() = this

    @JvmStatic
    fun create(): AccountDeletionConfirmationDeeplink {
        return AccountDeletionConfirmationDeeplink()
    }
}
