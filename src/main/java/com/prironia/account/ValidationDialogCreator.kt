/*
 * Shows a dialog asking the user to revalidate their profile and reports when they skip it. The
 * go-to-profile button opens AccountActivity, while the close button and the callback given to l
 * push ProfileSkipped into a relay from which the result is read, and the lambda given to o
 * dismisses the dialog.
 */
package com.prironia.account

import android.app.Activity
import sysalio.velbetia.sdk.account.ProfileValidation
import sysalio.velbetia.sdk.i40.v
import com.prironia.R
import com.prironia.account.display.ui.AccountActivity
import com.prironia.view.dialog.DialogBuilderFactory
import com.jakewharton.rxrelay3.PublishRelay

class ValidationDialogCreator(private val activity: Activity) {
    fun notifyUserToRevalidate(): v<ProfileValidation.Result.ProfileSkipped> =
        v.j {
            // A new relay is created on each call, so each dialog reports only its own skip.
            val relay = PublishRelay.create<ProfileValidation.Result.ProfileSkipped>()
            val dialog = DialogBuilderFactory.build(
                activity,
                DialogBuilderFactory.Style.Material
            )
                .setTitle(R.string.share_now_profile_revalidate_dialog_title)
                .n(R.string.share_now_profile_revalidate_dialog_message)
                .i(R.string.dialog_go_to_profile_button) { _, _ ->
                    activity.startActivity(AccountActivity.createIntent(activity))
                }
                .f(R.string.customer_payment_failed_profile_button_close) { _, _ ->
                    relay.accept(ProfileValidation.Result.ProfileSkipped)
                }
                .l { relay.accept(ProfileValidation.Result.ProfileSkipped) }
                .b()

            relay.g0().o { dialog.dismiss() }
        }
}
