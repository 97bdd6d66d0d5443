/*
 * Sends the app log by e-mail. sendFeedback goes to sendViaEmail, and both it and the fallback
 * sendFeedbackIntent start the body with getLink(). When resolveLink calls back, each attaches the
 * link as EXTRA_STREAM or notes that the zip failed. If no e-mail app resolves, the fallback
 * offers a generic message/rfc822 chooser, and shows a toast when nothing can handle even that.
 */
package location.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidUtils.LogScope
import app.deeplink.DeepLinkProvider
import app.logging3.Logger2
import commonutils.ToastWrapper
import feature.feedback.R
import scopes.Injectable

/**
 * Sends the app log as feedback by e-mail
 */
@Injectable
class FeedbackSender(private val context: Activity,
                     private val logsToTextZipper: DeepLinkProvider) {

    fun sendFeedback() {
        sendViaEmail()
    }

    private fun sendFeedbackIntent() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("app@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Demo App Log")
        }

        val textBuilder = StringBuilder(logsToTextZipper.getLink())

        logsToTextZipper.resolveLink { link ->
            if (link != null) {
                intent.putExtra(Intent.EXTRA_STREAM, link)
            } else {
                Logger2.error(LogScope.LOG, "Failed to zip logs")
                textBuilder.append("\nFailed to attach zip file.")
            }

            intent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString())

            if (intent.resolveActivity(context.packageManager) == null) {
                ToastWrapper.showShortToast(context, R.string.activity_not_found)
            } else {
                context.startActivity(Intent.createChooser(intent, "Send App Log via...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private fun sendViaEmail() {
        val dummyIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("app@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Demo App Log")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The selector makes the system resolve against the mailto: intent, so only apps that
            // handle mailto match, while the intent actually sent keeps the extras and flags.
            selector = dummyIntent
        }

        val textBuilder = StringBuilder(logsToTextZipper.getLink())

        // The intent is only completed and launched inside this callback, so nothing starts until
        // resolveLink reports a link or null.
        logsToTextZipper.resolveLink { link ->
            if (link != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, link)
            } else {
                Logger2.error(LogScope.LOG, "Failed to zip logs")
                textBuilder.append("\nFailed to attach zip file.")
            }

            emailIntent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString())

            if (emailIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(emailIntent)
            } else {
                // The fallback builds a fresh intent and calls getLink and resolveLink again
                // rather than reusing this intent or link.
                sendFeedbackIntent()
            }
        }
    }
}
