package dalnotra

import io.reactivex.rxjava3.core.Observable as o_2
import loyalty.data.LoyaltyMembershipStatus
import rx.model.Optional

/**
 * Source of loyalty membership status; an empty Optional means no status is available.
 */
interface DalnoTraSource {
    fun fetch(): o_2<Optional<LoyaltyMembershipStatus>>

    fun observe(): o_2<Optional<LoyaltyMembershipStatus>>
}
