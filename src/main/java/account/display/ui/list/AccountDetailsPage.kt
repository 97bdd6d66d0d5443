/*
 * Renders the logged-in account screen with Jetpack Compose. It shows an optional info dialog
 * chosen by the resend-mail state, then a lazy list with one action card per actionable
 * notification. After those cards comes a single item that stacks the profile, plain
 * notifications, driver license and account sections. The composables hold no state; they redraw
 * only from the passed AccountViewState.LoggedInState and mail state. Every user action goes up
 * through one onClick callback as a ClickEvent. Shared helpers build section headers, rounded
 * notification cards and icon-plus-two-line rows, and each drawn element gets an id through
 * defineId.
 */
package account.display.ui.list

import account.PersonalData
import account.display.AccountData
import account.display.domain.ResendEmailVerificationMessage
import account.display.ui.AccountViewState
import account.notifications.data.AccountNotification
import account.notifications.data.DriverLicenseStatus
import account.notifications.data.RequestPinState
import account.notifications.dto.AccountNotificationType

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import common.design.compose.dialogs.SimpleInfoDialog
import common.design.compose.elements.ClickableText
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme

import app.config.AnalyticsTracker

import feature.account.R

import app.android.getStringResourceIdOrNull

/**
 * The dialog is composed before and outside the LazyColumn, so it shows over the list for as long
 * as mailState holds one of the two message values. A null mailState or any other value draws no
 * dialog. Dismissing either dialog only sends DISMISS_DIALOG, so the dialog keeps coming back on
 * recomposition until the caller changes mailState.
 */
@Composable
public fun AccountLoggedInPage(modifier: Modifier = Modifier,
                               state: AccountViewState.LoggedInState,
                               mailState: ResendEmailVerificationMessage?,
                               sendAnalytics: (AnalyticsTracker.AnalyticsEvent) -> Unit,
                               onClick: (t: AccountViewState.LoggedInState.ClickEvent) -> Unit) {
    val accountData = state.accountData
    // The else branch covers null and every other ResendEmailVerificationMessage value, so the
    // when needs no further cases.
    when (mailState) {
        ResendEmailVerificationMessage.EMAIL_WAS_SENT_SUCCESSFULLY -> AlertDialog(
            title = R.string.email_sent_title,
            body = R.string.email_sent_body,
            onClick = onClick
        )
        // No title is passed, so the failure dialog shows only its body text and AlertDialog gives
        // SimpleInfoDialog a null title.
        ResendEmailVerificationMessage.EMAIL_WAS_NOT_SENT -> AlertDialog(body = R.string.email_not_sent_body, onClick = onClick)
        else -> Unit
    }
    LazyColumn(modifier = modifier
        .fillMaxWidth()
        .padding(
            bottom = dimensionResource(R.dimen.spacing_medium)
        )
    ) {
        // Each card's upload action sends the UploadStarted analytics event before UPLOAD_DL. The
        // upload button in the driver license section sends only UPLOAD_DL, so the event is
        // tracked only for uploads started from a notification card.
        items(accountData.actionableNotifications) { notification ->
            ValidationNotificationComposable(
                notifications = notification,
                driverLicenseStatus = accountData.driverLicenseStatus,
                action = {
                    sendAnalytics(AnalyticsTracker.AnalyticsEvent.UploadStarted)
                    onClick(AccountViewState.LoggedInState.ClickEvent.UPLOAD_DL)
                },
                onClick = onClick
            )
        }
        // All four sections share one lazy item, so they are composed and scrolled as one block
        // below the notification cards, in the order written here.
        item {

            MyProfileComposable(
                userData = accountData.personalData,
                onClick = onClick
            )

            // Draws nothing when normalNotifications is empty, so the profile section then sits
            // directly on top of the driver license section.
            NotificationComposable(
                notifications = accountData.normalNotifications
            )

            MyDriverLicenseComposable(
                accountData = accountData,
                onClick = onClick
            )

            MyAccountComposable(
                canDeleteAccount = accountData.canDeleteAccount,
                pinState = accountData.requestPinState,
                onClick = onClick
            )
        }
    }
}

/**
 * Tapping outside the dialog and pressing its confirm button both send DISMISS_DIALOG, so the
 * caller cannot tell the two apart. A null title reaches SimpleInfoDialog as a null dialogTitle,
 * and the body is always resolved from its resource.
 */
@Composable
private fun AlertDialog(@StringRes
                        title: Int? = null,
                        @StringRes
                        body: Int, onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit) {
    SimpleInfoDialog(
        onDismissRequest = { onClick(AccountViewState.LoggedInState.ClickEvent.DISMISS_DIALOG) },
        onConfirmation = { onClick(AccountViewState.LoggedInState.ClickEvent.DISMISS_DIALOG) },
        dialogTitle = title?.let { stringResource(it) },
        dialogText = stringResource(body),
        imageResId = R.drawable.ic_dialog_info
    )
}

/**
 * Shows the account header, an optional PIN button, an optional delete button and a logout button
 * that is always there. The logout button uses the title style recoloured to brandPrimary.
 */
@Composable
private fun MyAccountComposable(modifier: Modifier = Modifier,
                                canDeleteAccount: Boolean = false,
                                pinState: RequestPinState,
                                onClick: (t: AccountViewState.LoggedInState.ClickEvent) -> Unit) {
    Column(modifier = modifier) {
        CategoryTitleComposable(textRes = R.string.my_account_title)

        // HIDDEN removes the PIN button entirely; ENABLED shows it clickable, and any other
        // RequestPinState shows it disabled.
        if (pinState != RequestPinState.HIDDEN) {
            val text = R.string.request_pin_button
            ClickableText(
                modifier = Modifier.defineId("pinButton"),
                textRes = text,
                isEnabled = pinState == RequestPinState.ENABLED,
                onClick = { onClick(AccountViewState.LoggedInState.ClickEvent.REQUEST_PIN) }
            )
        }

        // The delete button exists only when canDeleteAccount is true, which is also the
        // parameter's default of false when it is left out.
        if (canDeleteAccount) {
            ClickableText(
                modifier = Modifier.defineId("deleteAccountButton"),
                textRes = R.string.delete_account_button,
                onClick = { onClick(AccountViewState.LoggedInState.ClickEvent.DELETE_ACCOUNT) }
            )
        }

        ClickableText(
            modifier = Modifier.defineId("logoutButton"),
            textRes = R.string.logout_button,
            style = AppTheme.typography.title.copy(color = AppColors.brandPrimary),
            onClick = {
                onClick(AccountViewState.LoggedInState.ClickEvent.LOGOUT)
            }
        )
    }
}

/**
 * The upload button and the hint text are always shown, even when the account has no driver
 * license status.
 */
@Composable
private fun MyDriverLicenseComposable(modifier: Modifier = Modifier,
                                      accountData: AccountData,
                                      onClick: (t: AccountViewState.LoggedInState.ClickEvent) -> Unit) {
    Column(modifier = modifier) {
        CategoryTitleComposable(textRes = R.string.driver_license_title)

        // The status row appears only when both driverLicenseStatus and its formattedDate are
        // non-null. The date fills the placeholder of driver_license_date, and the row's ids all
        // end in "payment".
        accountData.driverLicenseStatus?.formattedDate?.also {
            MyProfileItems(
                icon = R.drawable.ic_driver_license,
                content = stringResource(R.string.driver_license_status),
                footNote = stringResource(R.string.driver_license_date, it),
                id = "payment"
            )
        }

        ClickableText(
            modifier = Modifier.defineId("uploadButton"),
            textRes = R.string.upload_driver_license_button,
            onClick = { onClick(AccountViewState.LoggedInState.ClickEvent.UPLOAD_DL) }
        )

        Text(text = stringResource(R.string.driver_license_hint), modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.spacing_large),
                end = dimensionResource(R.dimen.spacing_large),
                top = dimensionResource(R.dimen.spacing_tiny),
                bottom = dimensionResource(R.dimen.spacing_medium)
            ),
            style = AppTheme.typography.footNote.secondaryStyle
        )
    }
}

/**
 * The rows are email and phone, which are always drawn, plus full name and address, which are
 * drawn only when not blank. An edit button at the end sends EDIT_ACCOUNT.
 */
@Composable
private fun MyProfileComposable(modifier: Modifier = Modifier,
                                userData: PersonalData,
                                onClick: (t: AccountViewState.LoggedInState.ClickEvent) -> Unit) {

    Column(modifier = modifier) {
        CategoryTitleComposable(textRes = R.string.my_profile_title)

        // The footnote is picked from username but shows userAlias. When username is null or
        // empty, the localized full-name label is shown instead.
        if (userData.userFullName.isNotBlank()) {
            MyProfileItems(
                icon = R.drawable.ic_profile,
                content = userData.userFullName,
                footNote = if (userData.username.isNullOrEmpty()) stringResource(R.string.full_name_label)
                else userData.userAlias,
                id = "fullName"
            )
        }


        // takeIf turns a blank address into null, so the address row is skipped for empty or
        // whitespace-only text.
        userData.userAddress.takeIf {
            it.isNotBlank()
        }?.also { address ->
            MyProfileItems(
                icon = R.drawable.ic_address,
                content = address,
                footNote = stringResource(R.string.address_label),
                id = "address"
            )
        }

        // A null email still gets a row, drawn with empty content text under the email label.
        MyProfileItems(
            icon = R.drawable.ic_mail,
            content = userData.email.orEmpty(),
            footNote = stringResource(R.string.email_label),
            id = "mail"
        )

        MyProfileItems(
            icon = R.drawable.ic_phone,
            content = userData.mobilePhone,
            footNote = stringResource(R.string.phone_label),
            id = "phone"
        )

        ClickableText(
            modifier = Modifier.defineId("editAccountButton"),
            textRes = R.string.edit_account_button,
            onClick = { onClick(AccountViewState.LoggedInState.ClickEvent.EDIT_ACCOUNT) }
        )
    }
}

/**
 * The id is appended to three element ids. For example, id "mail" gives imageProfilemail,
 * topTextProfilemail and bottomTextProfilemail, while the default empty id leaves the bare
 * prefixes. The icon is fixed at 40dp.
 */
@Composable
private fun MyProfileItems(modifier: Modifier = Modifier,
                           @DrawableRes
                           icon: Int,
                           content: String,
                           footNote: String,
                           id: String = "") {

    Row(modifier = modifier
        .fillMaxWidth()
        .padding(
            start = dimensionResource(R.dimen.spacing_medium),
            top = dimensionResource(R.dimen.spacing_small),
            end = dimensionResource(R.dimen.spacing_large),
            bottom = dimensionResource(R.dimen.spacing_small)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(icon), contentDescription = "icon", modifier = Modifier
                .padding(end = dimensionResource(R.dimen.spacing_small))
                .size(40.dp)
                .defineId("imageProfile$id")
        )
        // The text column is centred vertically against the icon, overriding the Row's top
        // alignment for this child only.
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = content,
                style = AppTheme.typography.body.primaryStyle,
                modifier = Modifier.defineId("topTextProfile$id")
            )
            Text(
                text = footNote,
                style = AppTheme.typography.footNote.secondaryStyle,
                modifier = Modifier.defineId("bottomTextProfile$id")
            )
        }
    }
}

/**
 * A card with an optional title above the description and up to two buttons. Labels and actions
 * are separate parameters: a label with a null action draws a button that does nothing, and an
 * action without a label is never reachable.
 */
@Composable
private fun NotificationActionComposable(modifier: Modifier = Modifier,
                                         title: String? = null,
                                         description: String,
                                         @StringRes
                                         leftButtonText: Int? = null,
                                         leftButtonAction: (() -> Unit)? = null,
                                         @StringRes
                                         rightButtonText: Int? = null,
                                         rightButtonAction: (() -> Unit)? = null,
                                         backgroundColor: Color = AppColors.surfaceTint) {
    ColumnNotificationComposable(modifier, backgroundColor) {
        title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.spacing_small))
                    .defineId("notificationTitle"),
                style = AppTheme.typography.title.copy(color = AppColors.brandDark)
            )
        }
        NotificationDescriptionComposable(description = description)

        // The button row is only shown when at least one button has a label
        if (leftButtonText != null || rightButtonText != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted spacer takes whatever width the buttons leave over, pushing them to
                // the end of the row.
                Spacer(Modifier.fillMaxWidth().weight(1f))

                if (leftButtonText != null) {
                    // fillMaxWidth(0.5f) asks for half of the width still available when this
                    // button is measured, so the left button can take up to about half the row.
                    ClickableText(
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.spacing_medium))
                            .defineId("notificationLeftButton")
                            .fillMaxWidth(0.5f),
                        textRes = leftButtonText,
                        style = AppTheme.typography.button.primaryStyle,
                        onClick = { leftButtonAction?.invoke() }
                    )
                }

                // The right button has no width fraction and takes only the width its text needs.
                rightButtonText?.let {
                    ClickableText(
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.spacing_medium))
                            .defineId("notificationRightButton"),
                        textRes = it,
                        style = AppTheme.typography.button.primaryStyle,
                        onClick = { rightButtonAction?.invoke() }
                    )
                }
            }
        }
    }
}

/**
 * Emits nothing for an empty list. Otherwise it draws one card with one description row per
 * notification, using the string resource of each notification's type.
 */
@Composable
private fun NotificationComposable(modifier: Modifier = Modifier,
                                   backgroundColor: Color = AppColors.surfaceTint,
                                   notifications: List<AccountNotification>) {
    if (notifications.isNotEmpty()) {
        ColumnNotificationComposable(modifier, backgroundColor) {
            notifications.forEach {
                // The padding passed here comes before the row's own bottom padding, so rows in
                // this card end up with two spacing_small gaps below them.
                NotificationDescriptionComposable(
                    description = stringResource(it.type.stringId),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_small))
                )
            }
        }
    }
}

/**
 * The notification icon has an empty contentDescription, and the text sits beside it, offset from
 * the top by spacing_small.
 */
@Composable
private fun NotificationDescriptionComposable(modifier: Modifier = Modifier,
                                              description: String) {
    Row(modifier = modifier
        .padding(bottom = dimensionResource(R.dimen.spacing_small))
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_notification),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(R.dimen.notification_icon_size))
                .defineId("notificationIcon"),
            tint = AppColors.brandDark
        )
        Text(
            text = description,
            style = AppTheme.typography.body.primaryStyle.copy(color = AppColors.brandDark),
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.spacing_small),
                    start = dimensionResource(R.dimen.spacing_small)
                )
                .defineId("notificationDescription"),
        )
    }
}

/**
 * Builds one actionable card from a notification. The description joins the type text with the
 * known reason texts, and the title is a remaining-days line. The buttons depend on whether the
 * scan was rejected.
 */
@Composable
private fun ValidationNotificationComposable(modifier: Modifier = Modifier,
                                             notifications: AccountNotification,
                                             driverLicenseStatus: DriverLicenseStatus?,
                                             action: () -> Unit,
                                             onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit) {
    // Notification text followed by the texts of all reasons that have a known string resource
    val infoText = buildString {
        append(stringResource(notifications.type.stringId))
        // Reasons that getStringResourceIdOrNull cannot resolve are skipped silently. Each
        // resolved reason adds a blank line and its text. For example, type text T with reasons
        // [a, unknown, b] gives "T\n\nA\n\nB".
        notifications.reasons.forEach { reason ->
            LocalContext.current.getStringResourceIdOrNull(reason)?.let {
                append("\n")
                append("\n")
                append(stringResource(it))
            }
        }
    }

    // A subtitle exists only when remainingDays is non-null and at least 0, and the type is
    // SCAN_REQUESTED or REVALIDATION_SCAN_REJECTED. Otherwise it is null and the card has no
    // title. Day 0 maps to the "today" string and day 1 to the singular string; 5 fills
    // remaining_days with "5".
    val subtitle = driverLicenseStatus?.remainingDays
        ?.takeIf { it >= 0 }
        ?.let { days ->
            when (notifications.type) {
                AccountNotificationType.SCAN_REQUESTED,
                AccountNotificationType.REVALIDATION_SCAN_REJECTED -> when (days) {
                    0 -> stringResource(R.string.remaining_days_today)
                    1 -> stringResource(R.string.remaining_days_one)
                    else -> stringResource(R.string.remaining_days, days.toString())
                }
                else -> null
            }
        }
    // Both rejected types get a call-us button on the left and upload on the right. Every other
    // type gets a single upload button on the left. VALIDATION_SCAN_REJECTED never gets a
    // subtitle, because the subtitle rule above leaves it out.
    when (notifications.type) {
        AccountNotificationType.VALIDATION_SCAN_REJECTED,
        AccountNotificationType.REVALIDATION_SCAN_REJECTED -> NotificationActionComposable(
            modifier = modifier,
            description = infoText,
            title = subtitle,
            leftButtonText = R.string.call_us_button,
            leftButtonAction = { onClick(AccountViewState.LoggedInState.ClickEvent.CALL_US) },
            rightButtonText = R.string.upload_driver_license_button,
            rightButtonAction = { action() }
        )

        else -> NotificationActionComposable(
            modifier = modifier,
            description = infoText,
            title = subtitle,
            leftButtonText = R.string.upload_driver_license_button,
            leftButtonAction = { action() }
        )
    }
}

/**
 * Section header used by the profile, driver license and account sections. It is inset by
 * spacing_large on both sides, with spacing_medium above and spacing_small below.
 */
@Composable
private fun CategoryTitleComposable(modifier: Modifier = Modifier,
                                    @StringRes
                                    textRes: Int) {
    Text(
        text = stringResource(textRes), modifier = modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.spacing_large),
                top = dimensionResource(R.dimen.spacing_medium),
                end = dimensionResource(R.dimen.spacing_large),
                bottom = dimensionResource(R.dimen.spacing_small)
            ),
        style = AppTheme.typography.title
    )
}

/**
 * The modifier order matters. The outer horizontal padding forms a margin outside the card, then
 * clip and background paint the rounded card, then the inner padding insets the content. Moving
 * background before the first padding would paint the margin too.
 */
@Composable
private fun ColumnNotificationComposable(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.surfaceTint,
    content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = modifier
        .padding(horizontal = dimensionResource(R.dimen.spacing_large))
        .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_medium)))
        .background(color = backgroundColor)
        .padding(
            start = dimensionResource(R.dimen.spacing_medium),
            end = dimensionResource(R.dimen.spacing_large),
            top = dimensionResource(R.dimen.spacing_large),
            bottom = dimensionResource(R.dimen.spacing_large)
        ),
        content = content,
        horizontalAlignment = Alignment.Start
    )
}
