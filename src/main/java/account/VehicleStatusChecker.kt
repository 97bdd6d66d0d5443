/*
 * Decides whether the user may rent a given vehicle, reported as an AccountStatus. Both public
 * entry points first read the auth state: observeVehicleStatus follows every distinct change,
 * while checkAccountStatus takes only the first. They then ask LegalEntityVehicleCheck about the
 * vehicle, and a false answer yields Blocked.Unavailable. A true answer fetches account
 * notifications with a two-second timeout and an empty-list fallback. resolveStatus then picks
 * NotCollectible, a legal-entity check against the city list, BlockedByNotifications, or a
 * revalidation dialog. Results after the fetch, dialog and legal-entity check are observed on the
 * computation scheduler, while the dialog is subscribed on the main thread.
 */
package account

import account.notifications.data.AccountNotification
import account.notifications.data.AccountNotificationsApiClient
import account.notifications.dto.AccountNotificationType
import androidUtils.LogScope
import app.location2.LocationListSource
import app.logging3.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.config.LegalEntityVehicleCheck
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import model.Vehicle
import java.util.concurrent.TimeUnit

/**
 * Determines the [AccountStatus] of the user for renting a [Vehicle]
 */
@Injectable
class VehicleStatusChecker(
  private val showTermsAndConditions: LegalEntityVehicleCheck,
  private val validationDialogCreator: ValidationDialogCreator,
  private val accountNotificationsApiClient: AccountNotificationsApiClient,
  private val userAccountManager: UserAccountManager,
  private val cities: LocationListSource,
  private val mainThread: Scheduler,
  private val computationScheduler: Scheduler
) {

  /**
   * Re-evaluates on every distinct auth change. switchMapSingle disposes the pending evaluation
   * for the previous state, so signing out mid-fetch yields NotLoggedIn rather than a stale
   * result.
   */
  fun observeVehicleStatus(vehicle: Vehicle): Observable<AccountStatus> {
    return userAccountManager.observeAuthState().distinctUntilChanged()
      .switchMapSingle { state ->
        if (state) {
          // Uses the one-argument isRequiredAt, unlike checkAccountStatus, which also passes
          // vehicle.location. False maps to Blocked.Unavailable and true to the notification-based
          // status.
          showTermsAndConditions.isRequiredAt(vehicle).flatMap(VehicleStatusMapper(vehicle))
        } else
          Single.just(AccountStatus.Blocked.NotLoggedIn)
      }
  }

  /**
   * check if user is blocked
   */
  fun checkAccountStatus(vehicle: Vehicle): Single<AccountStatus> {
    // Takes only the first auth state; a signed-out state resolves to NotLoggedIn without the
    // terms check.
    return userAccountManager.observeAuthState().firstOrError().flatMap { state ->
      if (!state) return@flatMap Single.just<AccountStatus>(AccountStatus.Blocked.NotLoggedIn)
      val requiredCheck = showTermsAndConditions.isRequiredAt(vehicle, vehicle.location)
      val termsCheckMapper = TermsCheckMapper(vehicle)
      requiredCheck.flatMap(termsCheckMapper)
    }
  }

  /**
   * it will fetch account notifications, treating a failure or timeout as no notifications, and resolves the status from them => resolveStatus
   */
  private fun fetchVehicleStatus(vehicle: Vehicle): Single<AccountStatus> {
    val acNotis = accountNotificationsApiClient.fetchNotifications()
    // The timeout is applied after observeOn, so the two-second limit covers both the request and
    // the scheduler hop. A timeout surfaces as an error like any other failure.
    val subscribed = acNotis.observeOn(computationScheduler)
    val timed = subscribed.timeout(2L, TimeUnit.SECONDS)
    // doOnError must come before onErrorReturn: once the fallback replaces the error, nothing
    // downstream sees it, so swapping them would skip the log.
    val logged = timed.doOnError(NotificationErrorLogger)
    val withFallback = logged.onErrorReturn { emptyNotifications(it) }
    return withFallback.flatMap<AccountStatus> { accountNotifications ->
      resolveStatus(accountNotifications, vehicle)
    }
  }

  /**
   * Only logs, at debug level under the START_RENTAL scope. The stream keeps erroring until
   * onErrorReturn replaces the error.
   */
  private object NotificationErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      logError(t)
    }

    private fun logError(it: Throwable) {
      Logger2.debug(
        LogScope.START_RENTAL,
        "Could not retrieve account notifications. Pretending as if there where none in order to not block our processes.",
        it
      )
    }

  }

  /**
   * The throwable is ignored. The empty list matches no NOT_COLLECTIBLE, lock or blocking rule in
   * resolveStatus and so goes on to notificationDialogStatus.
   */
  private fun emptyNotifications(it: Throwable): List<AccountNotification> {
    return emptyList()
  }

  /**
   * if the notifications require a revalidation, the user is notified to revalidate (_validationDialogCreator.notifyUserToRevalidate_)
   * and the resulting _AccountStatus.Ready_ is mapped by _StatusIdentityMapper_, else _AccountStatus.Ready_ is returned directly.
   */
  private fun notificationDialogStatus(accountNotifications: List<AccountNotification>): Single<AccountStatus> {
    return if (AccountNotification.hasScanIssue(accountNotifications)) {
      val userToRevalidate = validationDialogCreator.notifyUserToRevalidate()
      // subscribeOn(mainThread) runs the dialog subscription on the main scheduler. observeOn then
      // moves the emitted result back to the computation scheduler before mapping.
      val onMain = userToRevalidate.subscribeOn(mainThread)
      val subscribed = onMain.observeOn(computationScheduler)
      val statusIdentityMapper = StatusIdentityMapper
      subscribed.map(statusIdentityMapper)
    } else {
      Single.just<AccountStatus>(AccountStatus.Ready)
    }
  }

  /**
   * Returns its input unchanged. It only widens Single<AccountStatus.Ready> to
   * Single<AccountStatus> so both branches of notificationDialogStatus share one type.
   */
  private object StatusIdentityMapper : Function<AccountStatus.Ready, AccountStatus> {
    override fun apply(t: AccountStatus.Ready): AccountStatus {
      return toStatus(t)
    }

    private fun toStatus(status: AccountStatus.Ready): AccountStatus {
      return status
    }

  }

  /**
   * helper method to get to return _AccountStatus.ready_ or_ AccountStatus.Blocked.Unavailable _=> AccountStatusMapper
   */
  private fun statusForLocation(vehicle: Vehicle): Single<AccountStatus> {
    val locationsStream = cities.observe()
    // firstOrError reads the city list once. If the source completes without emitting, the result
    // is an error, not Unavailable.
    val firstLocations = locationsStream.firstOrError()
    val status = firstLocations.flatMap<AccountStatus> { locations ->
      val legalEntityId = userAccountManager.legalEntityId
      // Picks the first location whose legal entity id equals the user's legalEntityId. With no
      // match, the status falls back to Blocked.Unavailable below.
      val blocked = locations.firstOrNull { it.legalEntity.id == legalEntityId }
      val legalEntity = blocked?.legalEntity
      val accountStatus = if (legalEntity != null) {
        val legalEntityVehicle = showTermsAndConditions.isRequiredFor(legalEntity, vehicle)
        val subscribed = legalEntityVehicle.observeOn(computationScheduler)
        subscribed.map(AccountStatusMapper)
      } else {
        null
      }
      accountStatus ?: Single.just(AccountStatus.Blocked.Unavailable)
    }
    return status
  }

  private object AccountStatusMapper : Function<Boolean, AccountStatus> {
    override fun apply(t: Boolean): AccountStatus {
      return toAccountStatus(t)
    }

    private fun toAccountStatus(allowed: Boolean): AccountStatus {
      return if (allowed) {
        AccountStatus.Ready
      } else {
        AccountStatus.Blocked.Unavailable
      }
    }

  }

  /**
   * Matches on type alone; the blocking flag is not consulted here.
   */
  private fun hasNotCollectibleNotifications(accountNotifications: List<AccountNotification>): Boolean =
    accountNotifications.any { notification ->
      notification.type == AccountNotificationType.NOT_COLLECTIBLE
    }

  /**
   * Both conditions must hold. For example, a blocking LOCKED_BY_OPERATOR on its own returns
   * false, and resolveStatus then reports BlockedByNotifications instead of checking the location.
   */
  private fun isLockedByNotifications(accountNotifications: List<AccountNotification>): Boolean {
    val homeTnc = accountNotifications.any { n: AccountNotification ->
      n.type == AccountNotificationType.MUST_ACCEPT_HOME_TNC && n.blocking
    }

    val lockedByOperator = accountNotifications.any { n ->
      n.type == AccountNotificationType.LOCKED_BY_OPERATOR && n.blocking
    }
    return homeTnc && lockedByOperator
  }

  /**
   * An inner class so it can call the enclosing fetchVehicleStatus. It is used by
   * observeVehicleStatus and branches the same way as TermsCheckMapper.
   */
  private inner class VehicleStatusMapper(
    private val vehicle: Vehicle
  ) : Function<Boolean, SingleSource<out AccountStatus>> {

    override fun apply(t: Boolean): SingleSource<out AccountStatus> {
      return toVehicleStatus(t)
    }


    private fun toVehicleStatus(isRequired: Boolean): SingleSource<out AccountStatus> {
      return if (isRequired) {
        fetchVehicleStatus(vehicle)
      } else {
        Single.just(AccountStatus.Blocked.Unavailable)
      }
    }
  }

  /**
   * Used by checkAccountStatus. False maps to Blocked.Unavailable and true to the notification
   * fetch.
   */
  private inner class TermsCheckMapper(
    private val vehicle: Vehicle
  ) : Function<Boolean, SingleSource<out AccountStatus>> {
    override fun apply(t: Boolean): SingleSource<out AccountStatus> {
      return toTermsStatus(t)
    }

    private fun toTermsStatus(isRequired: Boolean): SingleSource<out AccountStatus> {
      return if (isRequired) {
        fetchVehicleStatus(vehicle)
      } else {
        Single.just(AccountStatus.Blocked.Unavailable)
      }
    }
  }

  /**
   * if a notification is of type _NOT_COLLECTIBLE_ the account is blocked as not collectible
   * if blocking notifications of type _MUST_ACCEPT_HOME_TNC_ and _LOCKED_BY_OPERATOR_ exist then _statusForLocation_ decides
   * else any blocking notification blocks the account, otherwise _notificationDialogStatus_ decides
   */
  private fun resolveStatus(accountNotifications: List<AccountNotification>, vehicle: Vehicle): Single<AccountStatus> {
    // The order sets precedence: a NOT_COLLECTIBLE notification wins even when blocking lock
    // notifications are also present.
    return if (hasNotCollectibleNotifications(accountNotifications)) {
      Single.just(AccountStatus.Blocked.NotCollectible)
    } else if (isLockedByNotifications(accountNotifications)) {
      statusForLocation(vehicle)
    } else {
      // Any remaining notification with blocking set blocks, whatever its type. For example, a
      // blocking MUST_ACCEPT_HOME_TNC without LOCKED_BY_OPERATOR lands here.
      accountNotifications.any { it.blocking }
        .let { blocked ->
          if (blocked) Single.just<AccountStatus>(AccountStatus.Blocked.BlockedByNotifications) else notificationDialogStatus(accountNotifications)
        }
    }
  }

}
