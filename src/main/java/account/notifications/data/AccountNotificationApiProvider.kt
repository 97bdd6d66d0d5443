/*
 * Dagger factory that builds AccountNotificationApi by passing a Retrofit instance from its
 * provider to AccountNotificationModule.
 */
package account.notifications.data

class AccountNotificationApiProvider(
    private val module: AccountNotificationModule,
    private val backend: javax.inject.Provider<retrofit2.Retrofit>,
) : dagger.internal.Factory<AccountNotificationApi> {
    /**
     * Each call takes a new Retrofit from the provider and calls the module again, so this class
     * caches no instance.
     */
    override fun get(): AccountNotificationApi {
        return provideAccountNotificationApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: AccountNotificationModule, backend: javax.inject.Provider<retrofit2.Retrofit>): AccountNotificationApiProvider =
            AccountNotificationApiProvider(module, backend)

        /**
         * Throws NullPointerException with this message if the module returns null.
         */
        fun provideAccountNotificationApi(module: AccountNotificationModule, backend: retrofit2.Retrofit): AccountNotificationApi =
            dagger.internal.Preconditions.checkNotNull(
                module.provideAccountNotificationApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
