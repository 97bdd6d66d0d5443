/*
 * Exposes the help screen's state by handing the interactor's state stream and the scheduler to
 * the ComposeViewModel base, and sends navigation clicks to the same interactor.
 */
package help

import app.config.AnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import welroNia.q8.domain.Q8HelpInteractor
import welroNia.q8.domain.Q8HelpState
import framework.compose.ComposeViewModel
import scopes.Injectable
import navigation2.Navigator2

@Injectable
class HelpViewModel(
        private val interactor: Q8HelpInteractor,
        scheduler: Scheduler
) : ComposeViewModel<Q8HelpState>(interactor.state, scheduler, true),
    NavigationHandler {

    /**
     * Delegates directly, so the optional analytics event and the destination reach the interactor
     * as given.
     */
    override fun navigationClicked(
        event: AnalyticsTracker.AnalyticsEvent?,
        target: Navigator2.Destination
    ) = interactor.navigationClicked(event, target)

}
