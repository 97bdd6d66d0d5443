/*
 * Binds the account notification shown when licence validation has not yet begun. Tapping it
 * tracks one analytics event and opens the validation flow with flags (false, false). Its title is
 * hidden for every notification it binds.
 */
package com.prironia.account.display.ui.list

import android.content.Context
import android.view.View
import sysalio.velbetia.sdk.databinding.ItemAccountNotificationBinding
import sysalio.velbetia.sdk.notification.AccountNotificationViewHolder
import com.prironia.R
import com.prironia.validation.netverify.ValidationRouterActivity

class ValidationViewHolder(
    viewBinding: ItemAccountNotificationBinding,
    trackAction: (String) -> Unit,
    onClickCallSupport: () -> Unit
) : AccountNotificationViewHolder(viewBinding, R.string.acc_status_validation_not_yet_began, onClickCallSupport) {

    override val validatedAction: (Context) -> Unit = { context ->
        trackAction("profile_no_licence_notification_tap")
        context.startActivity(ValidationRouterActivity.createIntent(context, false, false))
    }

    override val titleAction: () -> Unit = {
        title.visibility = View.GONE
    }

}
