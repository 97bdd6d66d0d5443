package feedback.lorleRex.presentation

import android.app.Activity

/**
 * Provider-backed factory: each get() builds a new dialog with a fresh Activity and presenter from
 * the providers.
 */
internal class FeedbackBottomDialogFactory(
    private val activityProvider: qa.a_2<Activity>,
    private val presenterProvider: qa.a_2<FeedbackPresenter>
) : h7.e_2<FeedbackBottomDialog> {
    override fun get() = newInstance(activityProvider.get(), presenterProvider.get())
    companion object {
        @JvmStatic
        fun create(
            activityProvider: qa.a_2<Activity>,
            presenterProvider: qa.a_2<FeedbackPresenter>
        ) = FeedbackBottomDialogFactory(activityProvider, presenterProvider)

        // Direct construction path that skips the providers, for callers that already hold both
        // arguments.
        fun newInstance(activity: Activity, presenter: FeedbackPresenter) = FeedbackBottomDialog(activity, presenter)
    }
}
