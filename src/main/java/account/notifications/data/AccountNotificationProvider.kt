/*
 * Turns the user's auth state into a stream of an optional account notification: while logged out
 * it emits empty, and while logged in it maps each JWT payload to an email-confirmation
 * notification when the payload carries the pending registration role. Observable.defer builds the
 * chain only when something subscribes. switchMap drops the previous payload stream whenever the
 * auth state changes.
 */
package account.notifications.data

import account.JwtAuthPayloadSource
import account.UserAccountManager
import account.notifications.dto.AccountNotificationType
import authentication.dto.JwtAuthPayload
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional

@Singleton
class AccountNotificationProvider(
    jwtPayloadProvider: JwtAuthPayloadSource,
    accountController: UserAccountManager
) {
    val notifications: Observable<Optional<AccountNotification>> = Observable.defer {
        buildNotifications(jwtPayloadProvider, accountController)
    }

    private fun buildNotifications(
        jwtPayloadProvider: JwtAuthPayloadSource,
        userAccountManager: UserAccountManager
    ): Observable<Optional<AccountNotification>> {
        // distinctUntilChanged stops repeated identical auth states from tearing down and
        // restarting the inner payload stream.
        return userAccountManager.observeAuthState().distinctUntilChanged()
            .switchMap(PendingRoleSwitch(jwtPayloadProvider))
    }

    private class PendingRoleSwitch(private val jwtPayloadProvider: JwtAuthPayloadSource): Function<Boolean, ObservableSource<Optional<AccountNotification>>> {
        override fun apply(t: Boolean): ObservableSource<Optional<AccountNotification>> {
            return if(t)
                jwtPayloadProvider.authPayload.map(PendingEmailNotificationMapper)
            else
                Observable.just(Optional.empty())
        }

        object PendingEmailNotificationMapper: Function<JwtAuthPayload, Optional<AccountNotification>> {
            override fun apply(it: JwtAuthPayload): Optional<AccountNotification> {
                // For example, a payload holding REGPENDINGPORTALUSER yields the notification, and
                // any other payload yields empty.
                return if(it.hasRole("REGPENDINGPORTALUSER"))
                    AccountNotification(
                        AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED,
                        emptyList(),
                        true,
                    ).toOptional()
                else
                    Optional.empty()
            }
        }
    }

    companion object
}
