/*
 * Declares account notification access: observe() streams lists of AccountNotification,
 * dismissAll() returns a Completable, and clearNotifications() runs synchronously with no result.
 */
package app.config

import account.notifications.data.AccountNotification
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface AccountNotificationSource {

    fun clearNotifications()

    fun dismissAll(): Completable

    fun observe(): Observable<List<AccountNotification>>

    /**
     * Completes when the account's messages are available.
     */
    fun hasMessages(): Completable

}
