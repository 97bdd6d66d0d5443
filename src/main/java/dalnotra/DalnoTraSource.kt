/*
 * Declares two ways to get an optional loyalty membership status as an RxJava Observable.
 */
package dalnotra

import io.reactivex.rxjava3.core.Observable
import loyalty.data.LoyaltyMembershipStatus
import rx.model.Optional

interface DalnoTraSource {
    fun fetch(): Observable<Optional<LoyaltyMembershipStatus>>

    fun observe(): Observable<Optional<LoyaltyMembershipStatus>>
}
