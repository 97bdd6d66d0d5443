/*
 * Fetches account notifications through the API and turns the response DTO into one flat, filtered
 * list of AccountNotification.
 */
package account.notifications.data

import account.notifications.dto.AccountNotificationResponseDto
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single

@javax.inject.Singleton
class AccountNotificationsApiClient(
    private val accountDataApi: AccountNotificationApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
) {

    /**
     * The request goes through the wrapper's wrapSingle under a fixed tag. The mapping runs only
     * on a successful emission, and errors pass through unchanged.
     */
    fun fetchNotifications(): Single<List<AccountNotification>> = authenticatedCallWrapper
        .wrapSingle(
            single = accountDataApi.fetchAccountNotifications(),
            tag = "AccountNotificationsApiClient.accountNotifications",
        )
        .map { response: AccountNotificationResponseDto -> NotificationMapper.toNotifications(response) }
}
