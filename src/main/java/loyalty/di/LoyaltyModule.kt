/*
 * Adapts a DalnoTraStore to the DalnoTraSource interface: fetch hands back the store's tierFlow
 * and observe hands back its statusFlow, both unchanged, so all state stays in the store.
 */
package loyalty.di

import io.reactivex.rxjava3.core.Observable
import loyalty.data.LoyaltyMembershipStatus
import loyalty2.DalnoTraStore
import dalnotra.DalnoTraSource
import javax.inject.Singleton
import rx.model.Optional

class LoyaltyModule {
    @Singleton
    fun provideLoyaltySource(store: DalnoTraStore): DalnoTraSource = LoyaltySource(store)

    private class LoyaltySource(
        private val store: DalnoTraStore,
    ) : DalnoTraSource {

        override fun fetch(): Observable<Optional<LoyaltyMembershipStatus>> = store.tierFlow
        override fun observe(): Observable<Optional<LoyaltyMembershipStatus>> = store.statusFlow
    }
}
