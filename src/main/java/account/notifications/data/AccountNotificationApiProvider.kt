package account.notifications.data

class AccountNotificationApiProvider(
    private val module: AccountNotificationModule,
    private val backend: qa.a_2<ve.j_2>,
) : h7.e_2<AccountNotificationApi> {
    /**
     * Resolves the backend lazily on every get().
     */
    override fun get(): AccountNotificationApi {
        return provideAccountNotificationApi(module, backend.get())
    }

    companion object {
        @JvmStatic
        fun create(module: AccountNotificationModule, backend: qa.a_2<ve.j_2>): AccountNotificationApiProvider =
            AccountNotificationApiProvider(module, backend)

        /**
         * A null from the module is rejected with this message instead of being passed on.
         */
        fun provideAccountNotificationApi(module: AccountNotificationModule, backend: ve.j_2): AccountNotificationApi =
            h7.i_2.c(
                module.provideAccountNotificationApi(backend),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
