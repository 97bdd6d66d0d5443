package account.notifications.data

import account.notifications.dto.AccountNotificationResponseDto
import communication.net.AuthenticatedCallWrapper
import fa.w_2

@p8.b_2
class AccountNotificationsApiClient(
    private val accountDataApi: AccountNotificationApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper,
) {

    /**
     * The call goes through the authenticated wrapper, and its result is mapped into filtered,
     * deduplicated notifications.
     */
    fun fetchNotifications(): w_2<List<AccountNotification>> = authenticatedCallWrapper
        .wrapSingle(
            call = accountDataApi.fetchAccountNotifications(),
            operation = "AccountNotificationsApiClient.accountNotifications",
        )
        .F { response: AccountNotificationResponseDto -> NotificationMapper.toNotifications(response) }
}
