/*
 * Exposes the referral interactor's state stream to Compose on the given scheduler, and forwards
 * checkbox and proceed actions straight to the interactor.
 */
package lanvoVex.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel
import referral.FriendReferralInteractor
import referral.FriendReferralState

@Injectable
class LanvoVexViewModel(
    lanvoVexInteractor: FriendReferralInteractor,
    @Suppress("unused")
    private val mainThread: Scheduler
) :
    ComposeViewModel<FriendReferralState>
        (stateObservable = lanvoVexInteractor.stateObservable(), scheduler = mainThread) {
    /**
     * The interactor is kept for actions; the state stream is taken once, in the constructor.
     */
    private val interactor: FriendReferralInteractor = lanvoVexInteractor
    fun setChecked(checked: Boolean) {
        interactor.setChecked(checked)
    }

    fun proceed() = interactor.proceed()

}
