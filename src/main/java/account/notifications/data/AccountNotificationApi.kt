/*
 * Declares the Retrofit GET endpoint that returns the customer's account notifications as an
 * RxJava Single.
 */
package account.notifications.data

import account.notifications.dto.AccountNotificationResponseDto
import io.reactivex.rxjava3.core.Single

interface AccountNotificationApi {
    @retrofit2.http.GET("customer/notification/customer/v1/customer")
    fun fetchAccountNotifications(): Single<AccountNotificationResponseDto>
}
