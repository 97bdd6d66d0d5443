/*
 * Passes the repository's privacy state stream and the main-thread scheduler to
 * SimpleStartStopPresenter, which manages start and stop.
 */
package privacy.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import privacy.model.PrivacyDataState
import privacy.state.PrivacyDataRepository
import scopes.Injectable

@Injectable
class PrivacyPresenter(
    privacyInteractor: PrivacyDataRepository,
    private val mainThread: Scheduler) : SimpleStartStopPresenter<PrivacyDataState>(privacyInteractor.getState(), mainThread, true)
