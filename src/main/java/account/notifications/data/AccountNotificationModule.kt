package account.notifications.data

/**
 * Builds the notification API from the backend.
 */
class AccountNotificationModule {
    @p8.b_2
    fun provideAccountNotificationApi(backend: ve.j_2): AccountNotificationApi =
        backend.c(AccountNotificationApi::class.java)
}
