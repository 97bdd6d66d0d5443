/*
 * Supplies LoyaltySource through Dagger's Factory interface. Each get resolves a
 * ContactsVisibilityProvider and delegates to provide, which asks the module for the adapter.
 * Because every call builds a new adapter object, get never returns a shared instance.
 */
package app.observable

import zenreRex.ContactsVisibilityProvider
import app.config.LoyaltySource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class ObservableModule_ProvideFactory(
    private val `module`: ObservableModule,
    private val contactsVisibilityProviderProvider: Provider<ContactsVisibilityProvider>
) : Factory<LoyaltySource> {
    override fun get(): LoyaltySource =
        provide(module, contactsVisibilityProviderProvider.get())

    companion object {
        @JvmStatic
        fun create(
            `module`: ObservableModule,
            contactsVisibilityProviderProvider: Provider<ContactsVisibilityProvider>
        ): ObservableModule_ProvideFactory =
            ObservableModule_ProvideFactory(module, contactsVisibilityProviderProvider)

        // checkNotNull throws a NullPointerException carrying the given message if the module
        // returns null, and otherwise passes the value through unchanged.
        fun provide(
            `module`: ObservableModule,
            contactsVisibilityProvider: ContactsVisibilityProvider
        ): LoyaltySource =
            Preconditions.checkNotNull(
                module.createObservable(contactsVisibilityProvider),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
