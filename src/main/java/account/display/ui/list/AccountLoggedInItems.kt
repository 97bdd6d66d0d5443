/*
 * Renders one lazy-list row per account notification, choosing the text and buttons by the
 * notification's type. Every button reports back through onClick with an
 * AccountNotificationActionDto, so the caller decides what each action does. Validation-related
 * types are handed to ValidationNotificationComposable together with the driver licence status
 * from accountData. The PIN_LOCKED row also sends one analytics event through sendAnalytics, and a
 * Spacer follows every row, including rows whose type has no branch.
 */
package account.display.ui.list

import account.display.AccountData
import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import common.design.compose.theme.AppColors
import core.AnalyticsTracker
import feature.account.R
import res.dimensionResource
import res.stringResource

internal fun LazyListScope.accountLoggedInItems(
    items: List<AccountNotification>,
    onClick: (AccountNotificationActionDto?) -> Unit,
    sendAnalytics: (AnalyticsTracker.AnalyticsEvent) -> Unit,
    accountData: AccountData
) {
    // No key is given, so rows are keyed by position, and saveable state such as the PIN_LOCKED
    // flag belongs to a list position rather than to a particular notification.
    items(items) { notification ->
        when (notification.type) {
            AccountNotificationType.NOT_COLLECTIBLE -> {
                // The message comes from the type's own string resource, and the single button
                // sends OPEN_CATEGORY_ID.
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    textColor = AppColors.instance.secondaryText,
                    firstButtonText = R.string.O,
                    leftButtonAction = { onClick(AccountNotificationActionDto.OPEN_CATEGORY_ID) })
            }

            // Same layout as the branch above, but the button sends CALL_US instead.
            AccountNotificationType.NOT_COLLECTIBLE_CALL_US -> {
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    textColor = AppColors.instance.secondaryText,
                    firstButtonText = R.string.b,
                    leftButtonAction = { onClick(AccountNotificationActionDto.CALL_US) })
            }

            // Both types share one row whose button sends OPEN_LINK_PAYMENT_METHODS.
            AccountNotificationType.NO_PAYMENT, AccountNotificationType.INVALID_PAYMENT_PROFILE -> {
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    textColor = AppColors.instance.secondaryText,
                    firstButtonText = R.string.m,
                    leftButtonAction = { onClick(AccountNotificationActionDto.OPEN_LINK_PAYMENT_METHODS) })
            }

            AccountNotificationType.PIN_LOCKED -> {
                // rememberSaveable keeps the flag across recomposition and restored state, so the
                // event is sent once even if the effect below starts again.
                var pinLockedEventSent by rememberSaveable { mutableStateOf(false) }
                // LaunchedEffect(Unit) starts each time the row enters composition, which can
                // happen again after it scrolls away and back; the flag check stops a repeat.
                LaunchedEffect(Unit) {
                    if (!pinLockedEventSent) {
                        pinLockedEventSent = true
                        sendAnalytics(AnalyticsTracker.AnalyticsEvent.TripSummaryRoute)
                    }
                }
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    textColor = AppColors.instance.secondaryText,
                    firstButtonText = R.string.P,
                    leftButtonAction = { onClick(AccountNotificationActionDto.OPEN_TRIP_SUMMARY) })
            }

            AccountNotificationType.PIN_LOCKED_CALL_US -> {
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    textColor = AppColors.instance.secondaryText,
                    firstButtonText = R.string.c,
                    leftButtonAction = { onClick(AccountNotificationActionDto.CALL_US) })
            }

            // This branch and the next pass identical arguments: the right button sends
            // OPEN_CATEGORY_SCAN, and the full onClick is forwarded for the composable's other
            // buttons.
            AccountNotificationType.SCAN_REQUESTED, AccountNotificationType.REVALIDATION_SCAN_REJECTED -> {
                ValidationNotificationComposable(notification = notification,
                        driverLicenseStatus = accountData.driverLicenseStatus,
                        rightButtonAction = { onClick(AccountNotificationActionDto.OPEN_CATEGORY_SCAN) },
                        onClick = onClick)
            }

            AccountNotificationType.NO_LICENSE, AccountNotificationType.VALIDATION_SCAN_REJECTED -> {
                ValidationNotificationComposable(notification = notification,
                        driverLicenseStatus = accountData.driverLicenseStatus,
                        rightButtonAction = { onClick(AccountNotificationActionDto.OPEN_CATEGORY_SCAN) },
                        onClick = onClick)
            }

            // No textColor is passed here, so this row uses NotificationActionComposable's default
            // colour instead of secondaryText.
            AccountNotificationType.CHECK_FAILED -> {
                NotificationActionComposable(string = stringResource(notification.type.stringId),
                    firstButtonText = R.string.b,
                    leftButtonAction = { onClick(AccountNotificationActionDto.CALL_US) })
            }

            // The email is formatted into the type's string, and a null email becomes an empty
            // string so the message still renders; the left button sends OPEN_EMAIL_CONFIRMATION
            // and the right one RESEND_EMAIL_VERIFICATION.
            AccountNotificationType.EMAIL_CONFIRMATION_REQUIRED -> {
                NotificationActionComposable(string = stringResource(
                    notification.type.stringId,
                    accountData.personalData.email ?: ""
                ),
                    firstButtonText = R.string.v,
                    leftButtonAction = { onClick(AccountNotificationActionDto.OPEN_EMAIL_CONFIRMATION) },
                    secondButtonText = R.string.D,
                    rightButtonAction = { onClick(AccountNotificationActionDto.RESEND_EMAIL_VERIFICATION) })
            }

            else -> {}
        }

        // Emitted after every row, whatever its type, so rows are separated by the same dimension
        // resource.
        Spacer(
            Modifier.i(
                dimensionResource(R.dimen.b)
            )
        )
    }
}
