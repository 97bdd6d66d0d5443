package account.notifications.data

import account.notifications.dto.AccountNotificationResponseDto
import io.reactivex.rxjava3.core.Single as w_2

/**
 * Backend endpoint for the customer's account notifications.
 */
interface AccountNotificationApi {
    @retrofit2.http.GET("customer/notification/customer/v1/customer")
    fun fetchAccountNotifications(): w_2<AccountNotificationResponseDto>
}
