package app.observable

import zenreRex.ContactsVisibilityProvider
import app.config.LoyaltySource
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds a LoyaltySource from the module, pulling a new ContactsVisibilityProvider from its
 * Provider on each get().
 */
internal class ObservableModule_ProvideFactory(
    private val `module`: ObservableModule,
    private val it: Provider<ContactsVisibilityProvider>
) : Factory<LoyaltySource> {
    override fun get(): LoyaltySource =
        provide(module, it.get())

    companion object {
        @JvmStatic
        fun create(
            `module`: ObservableModule,
            it: Provider<ContactsVisibilityProvider>
        ): ObservableModule_ProvideFactory =
            ObservableModule_ProvideFactory(module, it)

        // Fails with a NullPointerException if the module returns null, since the binding is not
        // marked nullable.
        fun provide(
            `module`: ObservableModule,
            it: ContactsVisibilityProvider
        ): LoyaltySource =
            Preconditions.checkNotNull(
                module.createObservable(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
