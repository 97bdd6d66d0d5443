/*
 * Tracks the loyalty membership status of the current customer. Whenever the customer id from
 * observeLabel changes, it emits the stored status first, then fetches the tier from the loyalty
 * API, saves it and emits its status. The subscription follows the app lifecycle: it starts on
 * foreground and is disposed on background. Each distinct status also updates a membership
 * property in user analytics.
 */
package loyalty2

import androidUtils.LogScope
import javax.inject.Singleton
import dagger.Lazy
import app.logging3.Logger2
import app.loyalty.di.LoyaltyTierApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.UpsellViewed
import app.config.ApiCallLogger
import app.config.VehicleSettingsSource
import firebase.analytics.UserAnalyticsPropertiesSuperVisor
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import loyalty.data.LoyaltyMembershipStatus
import loyalty.data.LoyaltyTierDto
import loyalty.data.LoyaltyTierStorage
import retrofit2.HttpException
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly

@Singleton
class DalnoTraStore(
    private val user: Lazy<VehicleSettingsSource>,
    private val backend: ApiCallLogger,
    private val loyaltyApi: Lazy<LoyaltyTierApi>,
    private val loyaltyTierRepository: Lazy<LoyaltyTierStorage>,
    private val analytics: Lazy<AnalyticsTracker>,
    userAnalyticsProperties: Lazy<UserAnalyticsPropertiesSuperVisor>
) : AppLifecycleListener {
  /**
   * Status as held in storage, hidden so callers cannot reach the storage's own observable type;
   * the switch mapper takes its first value before each load.
   */
  val tierFlow: Observable<Optional<LoyaltyMembershipStatus>> =
      loyaltyTierRepository.get()
          .observeStatus()
          .hide()

  /**
   * Assigned only in onForeground, so onForeground must run before onBackground or reading this
   * lateinit throws.
   */
  private lateinit var disposable: Disposable
  /**
   * Deferred so the chain is rebuilt for each subscription. The first distinctUntilChanged skips
   * repeated ids, so a load starts only when the id changes. switchMap drops the pending load of
   * the previous id. The second distinctUntilChanged stops an equal stored and loaded status from
   * both reaching analytics.
   */
  val statusFlow: Observable<Optional<LoyaltyMembershipStatus>> =
      Observable.defer {
        user
            .get()
            .observeLabel()
            .distinctUntilChanged()
            .switchMap(CustomerTierSwitchMapper(this))
            .hide()
            .distinctUntilChanged()
            .doOnNext(AnalyticsPropertyUpdater(userAnalyticsProperties))
      }

  override fun onBackground() {
    disposable.dispose()
  }

  override fun onForeground() {
    // Each foreground subscribes anew, which rebuilds the chain through defer.
    disposable = statusFlow.subscribeStrictly()
  }

  /**
   * Fetches the tier for one customer and saves it on success. The result is the tier wrapped in
   * an Optional, or an empty Optional for 404 or 401: onErrorComplete turns those errors into
   * completion and defaultIfEmpty fills the gap. Any other error still fails the Single.
   */
  private fun loadTier(customerUuid: String): Single<Optional<LoyaltyTierDto>> =
      backend
          .logObservableHint(
              loyaltyApi
                  .get()
                  .getLoyaltyTier(
                      customerUuid
                  )
                  .doOnSuccess {
                    loyaltyTierRepository.get().setMembership(it)
                  }
                  .map(TierToOptionalMapper)
                  .doOnError {
                    // A 404 also clears the stored membership, and a 401 is only logged under
                    // AUTH. Any other error tracks an UpsellViewed event and then propagates.
                    when {
                      isNotFound(it) -> loyaltyTierRepository.get().clearMembership()
                      isUnauthorized(it) -> Logger2.error(LogScope.AUTH, it.message.toString())
                      else -> analytics.get().trackEvents(UpsellViewed)
                    }
                  }
                  // A missing tier or an expired session ends the load without an error
                  .onErrorComplete { isNotFound(it) || isUnauthorized(it) },
              "loyaltyApi.getLoyaltyTier"
          )
          .defaultIfEmpty(Optional.empty())

  private fun isNotFound(throwable: Throwable) =
      throwable is HttpException && throwable.code() == 404

  private fun isUnauthorized(throwable: Throwable) =
      throwable is HttpException && throwable.code() == 401

  private class CustomerTierSwitchMapper(private val store: DalnoTraStore) :
      Function<Optional<String>, ObservableSource<Optional<LoyaltyMembershipStatus>>> {
    override fun apply(optional: Optional<String>): ObservableSource<Optional<LoyaltyMembershipStatus>> {
      val (customerUuid) = optional
      // A null id emits one empty status and loads nothing.
      return if (customerUuid == null) {
        Observable.just(Optional.empty())
      } else {
        // firstOrError fails if storage completes without a value, which would error the switched
        // stream.
        val firstStatus: Single<Optional<LoyaltyMembershipStatus>> = store.tierFlow.firstOrError()
        // The stored status is emitted before the loaded one
        store
          .loadTier(customerUuid)
            .toObservable()
            .map(TierStatusMapper)
            .startWith(firstStatus)
      }
    }

    private object TierStatusMapper :
        Function<Optional<LoyaltyTierDto>, Optional<LoyaltyMembershipStatus>> {
      /**
       * A missing tier, as after a 404 or 401, yields a null status before toOptional wraps it.
       */
      override fun apply(optional: Optional<LoyaltyTierDto>): Optional<LoyaltyMembershipStatus> {
        val (tier) = optional
        return tier?.loyaltyMembershipStatus.toOptional()
      }
    }
  }

  private object TierToOptionalMapper : Function<LoyaltyTierDto, Optional<LoyaltyTierDto>> {
    override fun apply(it: LoyaltyTierDto): Optional<LoyaltyTierDto> = it.toOptional()
  }

  private class AnalyticsPropertyUpdater(private val userAnalyticsProperties: Lazy<UserAnalyticsPropertiesSuperVisor>) :
      Consumer<Optional<out LoyaltyMembershipStatus>> {
    /**
     * Sends true only for a Member status; an empty status or any other kind sends false.
     */
    override fun accept(it: Optional<out LoyaltyMembershipStatus>) {
      userAnalyticsProperties.get()
          .emitMembership(it.value is LoyaltyMembershipStatus.Member)
    }
  }
}
