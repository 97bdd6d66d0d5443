/*
 * Builds an email-style intent with a zipped log attachment and the app's feedback text, then
 * launches it. sendFeedback always tries the mailto-restricted intent in sendViaEmail first; if no
 * app resolves it, sendFeedbackIntent builds a generic message/rfc822 share through a chooser.
 * Each path zips the logs on its own, and intents are only completed and launched inside the
 * zipLogs callback. A null zip URI is logged and noted in the body instead of stopping the send.
 */
package com.prironia.utils.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import sysalio.velbetia.sdk.feedback.FeedbackExtras
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.report.FeedbackTextProvider
import com.prironia.R
import com.prironia.log.domain.LogsToTextZipper
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper

class FeedbackSender(private val context: Activity, private val logsToTextZipper: LogsToTextZipper) {
    private fun sendFeedbackIntent(extras: FeedbackExtras?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The message/rfc822 type limits matching apps to those that handle email messages.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Example App Log")
            // The CC line is added only when both extras and its ccAddress are non-null.
            extras?.ccAddress?.let {
                putExtra(Intent.EXTRA_CC, arrayOf(it))
            }
        }

        val text = StringBuilder(FeedbackTextProvider.buildText(context))
        // Everything after this runs in the callback, so the text and attachment are final only
        // there; a null URI means zipping failed.
        logsToTextZipper.zipLogs("com.prironia.provider") { logsUri ->
            when (logsUri) {
                null -> {
                    Logger.e(tag = LogScope.LOG, message = "Failed to zip logs")
                    text.append("\nFailed to attach zip file.")
                }
                else -> intent.putExtra(Intent.EXTRA_STREAM, logsUri)
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString())
            // With no app to handle the intent, a toast is shown and nothing is launched.
            if (intent.resolveActivity(context.packageManager) == null) {
                ToastWrapper.show(context, R.string.no_email_apps)
            } else {
                // The chooser gets FLAG_ACTIVITY_NEW_TASK so it can start from the held context.
                context.startActivity(Intent.createChooser(intent, "Send App Log via...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun sendViaEmail(extras: FeedbackExtras?) {
        // The mailto: selector narrows resolution to email apps while the ACTION_SEND intent still
        // carries the extras and attachment.
        val emailIntentAgreedAddresses = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Example App Log")
            // These grants let the receiving app open the zip URI put in EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            extras?.ccAddress?.let {
                putExtra(Intent.EXTRA_CC, arrayOf(it))
            }
            selector = emailIntentAgreedAddresses


        }
        val text = StringBuilder(FeedbackTextProvider.buildText(context))
        logsToTextZipper.zipLogs("com.prironia.provider") { logsUri ->
            when (logsUri) {
                null -> {
                    Logger.e(tag = LogScope.LOG, message = "Failed to zip logs")
                    text.append("\nFailed to attach zip file.")
                }
                else -> emailIntent.putExtra(Intent.EXTRA_STREAM, logsUri)
            }
            emailIntent.putExtra(Intent.EXTRA_TEXT, text.toString())
            // Without an app handling the mailto selector, fall back to a generic share chooser
            if (emailIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(emailIntent)
            } else sendFeedbackIntent(extras)
        }
    }

    fun sendFeedback(extras: FeedbackExtras?) {
        sendViaEmail(extras)
    }
}
