package referral

import io.reactivex.rxjava3.core.Observable

/**
 * The friend referral page's state and actions: the terms checkbox, and going on after a login or
 * a share (the code is fetched again).
 */
interface FriendReferralInteractor {
    fun stateObservable(): Observable<FriendReferralState>
    fun setChecked(checked: Boolean)
    fun proceed()
}
