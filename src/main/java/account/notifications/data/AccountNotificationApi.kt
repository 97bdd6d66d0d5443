package account.notifications.data

import account.notifications.dto.AccountNotificationResponseDto
import fa.w_2

/**
 * Backend endpoint for the customer's account notifications.
 */
interface AccountNotificationApi {
    @ue.f_2("customer/notification/customer/v1/customer")
    fun fetchAccountNotifications(): w_2<AccountNotificationResponseDto>
}
