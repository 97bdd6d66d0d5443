package loyalty.di

import io.reactivex.rxjava3.core.Observable as o_2
import loyalty.data.LoyaltyMembershipStatus
import loyalty2.DalnoTraStore
import dalnotra.DalnoTraSource
import javax.inject.Singleton as b_2
import rx.model.Optional

class LoyaltyModule {
    @b_2
    fun provideLoyaltySource(store: DalnoTraStore): DalnoTraSource = LoyaltySource(store)

    private class LoyaltySource(
        private val store: DalnoTraStore,
    ) : DalnoTraSource {

        // fetch reads tierFlow while observe reads statusFlow, so the two methods return different
        // store streams.
        override fun fetch(): o_2<Optional<LoyaltyMembershipStatus>> = store.tierFlow
        override fun observe(): o_2<Optional<LoyaltyMembershipStatus>> = store.statusFlow
    }
}
