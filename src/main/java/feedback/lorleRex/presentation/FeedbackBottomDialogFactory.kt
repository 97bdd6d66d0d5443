/*
 * Dagger factory that builds a FeedbackBottomDialog from an Activity provider and a
 * FeedbackPresenter provider.
 */
package feedback.lorleRex.presentation

import android.app.Activity

internal class FeedbackBottomDialogFactory(
    private val activityProvider: javax.inject.Provider<Activity>,
    private val presenterProvider: javax.inject.Provider<FeedbackPresenter>
) : dagger.internal.Factory<FeedbackBottomDialog> {
    /**
     * Each call asks both providers again and constructs a new dialog; whether the activity or
     * presenter is shared depends on how the providers are scoped.
     */
    override fun get() = newInstance(activityProvider.get(), presenterProvider.get())
    companion object {
        @JvmStatic
        fun create(
            activityProvider: javax.inject.Provider<Activity>,
            presenterProvider: javax.inject.Provider<FeedbackPresenter>
        ) = FeedbackBottomDialogFactory(activityProvider, presenterProvider)

        fun newInstance(activity: Activity, presenter: FeedbackPresenter) = FeedbackBottomDialog(activity, presenter)
    }
}
