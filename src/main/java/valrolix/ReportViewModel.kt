/*
 * A Compose view model that exposes the interactor's VisibilityState stream and forwards user
 * actions to that interactor.
 */
package valrolix

import app.valrolix.ValroLixViewModel
import cleanliness.ui.report.EmojiRating
import cleanliness.ui.report.VisibilityState
import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel

class ReportViewModel(
    private val interactor: ValroLixViewModel,
    scheduler: Scheduler
) : ComposeViewModel<VisibilityState>(interactor.state, scheduler) {
    /**
     * Cancel is sent to the interactor as onReportLaterClicked, submit as onSkipClicked, and a
     * selected rating is passed on unchanged.
     */
    fun onCancel() {
        interactor.onReportLaterClicked()
    }

    fun onSubmit() {
        interactor.onSkipClicked()
    }

    fun onRatingSelected(emojiRating: EmojiRating) {
        interactor.onRatingSelected(emojiRating)
    }
}
