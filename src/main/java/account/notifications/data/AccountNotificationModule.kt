/*
 * Creates the AccountNotificationApi implementation from a supplied Retrofit instance with
 * Retrofit.create.
 */
package account.notifications.data

class AccountNotificationModule {
    @javax.inject.Singleton
    fun provideAccountNotificationApi(backend: retrofit2.Retrofit): AccountNotificationApi =
        backend.create(AccountNotificationApi::class.java)
}
