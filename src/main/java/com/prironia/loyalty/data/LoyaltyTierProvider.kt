/*
 * Fetches the signed-in user's loyalty tier from the loyalty API and saves it in the tier
 * repository. loyaltyTier reacts to each distinct user id. For a present id it fetches again on
 * every current-month overview emission, and the result is shared via shareReplay. onForeground
 * holds a subscription to loyaltyTier, and onBackground disposes that subscription.
 */
package com.prironia.loyalty.data

import android.annotation.SuppressLint

import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.core.Observable
import sysalio.velbetia.sdk.core.Single
import sysalio.velbetia.sdk.disposables.Disposable
import sysalio.velbetia.sdk.extensions.shareReplay
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.lifecycle.LifecycleObserver
import sysalio.velbetia.sdk.loyaltydata.LoyaltyApi
import sysalio.velbetia.sdk.loyaltydata.LoyaltyTierRepository
import sysalio.velbetia.sdk.network.logNetworkErrors

import com.prironia.account.UserAccountManager
import com.prironia.analytics.Analytics
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trips.data.CurrentMonthPaymentsProvider
import com.prironia.trips.model.AlnoLiaOverviewGroup

import retrofit2.HttpException

class LoyaltyTierProvider(
    private val userAccountManager: a<UserAccountManager>,
    private val currentMonthPaymentsProvider: a<CurrentMonthPaymentsProvider>,
    private val networkConnectivityProvider: a<NetworkConnectivityProvider>,
    private val loyaltyApi: a<LoyaltyApi>,
    private val loyaltyTierRepository: a<LoyaltyTierRepository>,
    private val analytics: a<Analytics>
) : LifecycleObserver {

    /**
     * Set only in onForeground, so calling onBackground first would read an uninitialized lateinit
     * and throw.
     */
    private lateinit var disposable: Disposable

    val loyaltyTierStatus: Observable<Optional<LoyaltyTierRepository.TierStatus>> =
        loyaltyTierRepository.get().observeTierStatus().shareReplay()

    val loyaltyTier: Observable<Optional<LoyaltyTierDto>> = Observable.defer {
        // A null first component means no signed-in user, which emits an empty Optional without
        // any API call.
        userAccountManager.get().getUserUniqueId().distinctUntilChanged().o1 { userId ->
            if (userId.component1() == null) {
                Observable.just(Optional.empty<LoyaltyTierDto>())
            } else {
                // The overview value is ignored; each emission just triggers another fetch for the
                // same user id.
                currentMonthPaymentsProvider.get().observeAlnoLiaOverview().s1 { _: AlnoLiaOverviewGroup ->
                    fetchLoyaltyTiers(userId.component1()!!)
                }
            }
        }.shareReplay().distinctUntilChanged()
    }

    @SuppressLint("CheckResult")
    override fun onForeground() {
        disposable = subscribeObservableStrictly(loyaltyTier) {}
    }

    override fun onBackground() {
        disposable.dispose()
    }

    /**
     * A 404 clears the stored tier, while other errors are tracked as rewards_loading_failed;
     * Optional.empty is emitted if the chain ends without a value.
     */
    private fun fetchLoyaltyTiers(userId: String): Single<Optional<LoyaltyTierDto>> {
        return loyaltyApi.get().getLoyaltyTiers(userId)
            .r { loyaltyTierRepository.get().saveTier(it) }
            .map { it.toOptional() }
            .doOnError { tierError ->
                if (tierError.isHTTPNotFoundError()) {
                    loyaltyTierRepository.get().clearTier()
                } else {
                    analytics.get().trackAction("rewards_loading_failed")
                }
            }
            .I { it.isHTTPNotFoundError() }
            .logNetworkErrors("loyaltyApi.getLoyaltyTiers", networkConnectivityProvider.get())
            .defaultIfEmpty(Optional.empty())
    }

    /**
     * True only for a Retrofit HttpException whose status code is 404.
     */
    private fun Throwable.isHTTPNotFoundError() =
        this is HttpException && code() == 404
}
