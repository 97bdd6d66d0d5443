/*
 * Opens a bottom-sheet dialog when the ACTION_SHOW_REQUEST_LOGS intent action arrives; confirming
 * reports request-log audit data and then calls refresh, while the neutral button has no listener.
 */
package deeplink

import androidUtils.LogScope
import scopes.Injectable
import app.audit.RequestLogsAuditData
import app.logging3.Logger2
import audit.AuditReporter
import app.config.Refreshable
import feature.deeplinks.R
import view.dialog.DialogBuilderFactory

@Injectable
class RequestLogDeeplink(
    private val auditSupervisor: AuditReporter,
    private val feedback: Refreshable,
) : DeeplinkHandler {

    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        // Registered by action string rather than by DeeplinkKey; the intent itself is unused.
        registrar.registerIntentAction("ACTION_SHOW_REQUEST_LOGS") { deeplinkContext, _ ->
            showRequestLogSheet(deeplinkContext)
        }
    }

    private fun showRequestLogSheet(deeplinkContext: DeeplinkContext) {
        Logger2.debug(LogScope.LOG, "open request logs bottom sheet")
        val builder = DialogBuilderFactory.create(deeplinkContext.context, DialogBuilderFactory.Style.ShareNowBottomDialog)
        // Touches outside the sheet do not cancel it.
        val dialog = builder
            .setTitle(R.string.request_logs_title)
            .setMessageRes(R.string.request_logs_message)
            .setImageRes(R.drawable.request_logs_icon)
            .setCanceledOnTouchOutside(false)
            .setPositiveButton(R.string.request_logs_confirm) { _, _ ->
                auditSupervisor.report(RequestLogsAuditData)
                feedback.refresh()
            }
            .setNeutralButton(R.string.request_logs_cancel, null)
            .show()
        // autoDismiss is called inside the DeeplinkContext scope, with a tag naming this handler.
        with(deeplinkContext) { dialog.autoDismiss("RequestLogDeeplink") }
    }
}
