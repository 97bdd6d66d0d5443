/*
 * Builds the help screen state from the rented vehicle's package info and the loyalty source, and
 * handles navigation clicks by tracking an optional analytics event and opening the target. The
 * state stream emits a default immediately, then a new Q8HelpState whenever either source emits,
 * delivered on the injected scheduler.
 */
package welroNia.q8.domain

import app.vehicle.VehicleLocationSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.LoyaltySource
import scopes.Injectable
import help.NavigationHandler
import navigation2.Navigator2
import rx.extensions.filterNotEmpty as filterPresent

@Injectable
class Q8HelpInteractor(
  rentedVehicle: VehicleLocationSource,
  faqStateProvider: LoyaltySource,
  private val screenFlow: Navigator2,
  private val analytics: AnalyticsTracker,
  private val scheduler: Scheduler
) : NavigationHandler {

  /**
   * Vehicle emissions without packageInfo are dropped by flatMapIterable, so only the default
   * state is shown until one arrives.
   */
  val state = Observable.combineLatest(
    rentedVehicle.observe()
      .filterPresent()
      .flatMapIterable { listOfNotNull(it.packageInfo) },
    faqStateProvider.observe(),
    { packageInfo, faqState ->
      Q8HelpState(
        Q8HelpState.formatReward(packageInfo.rewardAmount, packageInfo.currencyCode),
        // 40 is used when the package defines no low-fuel threshold
        packageInfo.lowFuelSocThreshold?.toInt() ?: 40,
        faqState
      )
    }
  )
    .observeOn(scheduler)
    .startWithItem(Q8HelpState.default)

  override fun navigationClicked(event: AnalyticsTracker.AnalyticsEvent?, target: Navigator2.Destination) {
    event?.let { analytics.trackEvents(it) }
    screenFlow.open(target)
  }
}
