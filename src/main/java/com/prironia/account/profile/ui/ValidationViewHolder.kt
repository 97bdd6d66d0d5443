/*
 * Renders the notification card that asks for account validation. The title is always hidden.
 * Tapping validate tracks an action and opens the validation router with both flags false, unlike
 * the revalidation card, which passes true first.
 */
package com.prironia.account.profile.ui

import android.content.Context
import android.view.View
import sysalio.velbetia.sdk.databinding.AccountNotificationBinding
import sysalio.velbetia.sdk.notification.NotificationCardViewHolder
import com.prironia.R
import com.prironia.validation.netverify.ValidationRouterActivity

/** UI presenter for validate account notification card. */
class ValidationViewHolder(
    viewBinding: AccountNotificationBinding,
    trackAction: (String) -> Unit,
    onClickCallSupport: () -> Unit
): NotificationCardViewHolder(
    viewBinding,
    R.string.profile_validate_account,
    onClickCallSupport,
    trackAction
) {

    override val updateTitle: (() -> Unit) = {
        title.setVisibility(View.GONE)
    }

    override val onValidateNowClicked: ((Context) -> Unit) = { context ->
        trackAction("action_profile_no_license_notification_add")
        context.startActivity(ValidationRouterActivity.createIntent(context, false, false))
    }
}
