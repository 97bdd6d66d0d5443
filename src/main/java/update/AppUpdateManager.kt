/*
 * Decides whether an in-app update should be offered by combining the update info fetched through
 * googlePlayAppUpdateInteractor with the user's stored dismissal. The fetched info is reduced to
 * an UpdateAvailability by UpdateAvailabilityMapper, and any fetch error becomes Unavailable.
 * DismissalFilter then pairs that result with the latest value from the dismissal repository.
 * dismissUpdate writes that dismissal, stamped with clockProvider time, which the filter reads
 * back through observableGet.
 */
package update

import android.app.Activity
import app.info.display.ClockProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import rx.model.Optional

@Singleton()
class AppUpdateManager(
  private val userDismissedAppUpdateRepository: UserDismissedAppUpdateRepository,
  private val googlePlayAppUpdateInteractor: GooglePlayAppUpdateInteractor,
  private val clockProvider: ClockProvider
) {

  /**
   * defer delays the fetch until someone subscribes, and each subscriber gets its own fetch.
   * Unavailable is emitted first so the screen has a value before combineLatest produces one.
   * Because Available is a data class, distinctUntilChanged drops repeats with the same version
   * code.
   */
  val updateAvailability: Observable<UpdateAvailability> =
    Observable.defer { createAvailabilityStream(this) }
      .startWithItem(UpdateAvailability.Unavailable)
      .distinctUntilChanged()

  /**
   * Turning errors into Unavailable keeps a failed fetch from ending the combined stream with an
   * error.
   */
  private fun fetchAvailability(): Observable<UpdateAvailability> =
    googlePlayAppUpdateInteractor.fetchAppUpdateInfo()
      .map(UpdateAvailabilityMapper)
      .onErrorReturnItem(UpdateAvailability.Unavailable)
      .toObservable()

  fun startUpdateFlow(activity: Activity, onError: (Exception) -> Unit) {
    googlePlayAppUpdateInteractor.startUpdate(activity, onError)
  }

  fun dismissUpdate(versionCode: Int) {
    userDismissedAppUpdateRepository.put(AppUpdateDismissedInfo(versionCode, clockProvider.millis()))
  }

  companion object {

    private fun createAvailabilityStream(manager: AppUpdateManager):
      ObservableSource<UpdateAvailability> {
      // combineLatest waits until both sources have emitted at least once, then reapplies the
      // filter whenever either of them emits again.
      return Observable.combineLatest(
          manager.fetchAvailability(),
          manager.userDismissedAppUpdateRepository.observableGet(),
          DismissalFilter(manager)
      )
    }

    /**
     * Three days, which is 259,200,000 ms.
     */
    val dismissalWindowMillis = TimeUnit.DAYS.toMillis(3)
  }

  private class DismissalFilter(
      private val manager: AppUpdateManager
  ) : io.reactivex.rxjava3.functions.BiFunction<UpdateAvailability, Optional<AppUpdateDismissedInfo>, UpdateAvailability> {
    /**
     * An Available result is hidden only when the stored dismissal has the same version code and
     * is no older than the window. For example, if version 42 is dismissed at time 0,
     * Available(42) becomes Unavailable at day 2 but passes again at day 4. Available(43) passes
     * at any time.
     */
    override fun apply(
        updateAvailability: UpdateAvailability,
        optional: Optional<AppUpdateDismissedInfo>
    ): UpdateAvailability {
      val dismissedInfo = optional.component1()
      var filteredAvailability = updateAvailability
      if (updateAvailability is UpdateAvailability.Available) {
        val currentTimestamp = manager.clockProvider.millis()

        if (dismissedInfo != null) {
          val updateWithinDismissalWindowAndUserDismissedIt =
            (currentTimestamp - dismissedInfo.dismissalTimestamp) <= dismissalWindowMillis
          val updateHasProcessedUserDismissal =
            dismissedInfo.versionCode == updateAvailability.versionCode

          if (updateWithinDismissalWindowAndUserDismissedIt &&
            updateHasProcessedUserDismissal) {
            filteredAvailability = UpdateAvailability.Unavailable
          }
        }
      }
      return filteredAvailability
    }
  }

  private object UpdateAvailabilityMapper : Function<AppUpdateInfo, UpdateAvailability> {
    /**
     * Staleness is read from clientVersionStalenessDays, which counts as 0 when it is null. If
     * updatePriority is 2 and staleness is 5, the minimum is 3 and the update passes. With
     * staleness 1 and status 2 the result is Unavailable, while status 3 passes whatever the
     * staleness. isUpdateTypeAllowed(1) must also be true.
     */
    override fun apply(it: AppUpdateInfo): UpdateAvailability {
      // availability status codes 2 and 3 both count as an offered update
      val updateAvailability = it.updateAvailability() == 2 ||
        it.updateAvailability() == 3

      val hasPassedUpdateDownloadThreshold = it.updateAvailability() == 3

      val updateTypeAllowed = it.isUpdateTypeAllowed(1)

      val versionCode = it.availableVersionCode()

      val priority = it.clientVersionStalenessDays() ?: 0

      // When updatePriority() is 4 or more, any priority qualifies. Below that, the priority must be at least
      // 3, unless updateAvailability() is 3.
      val minPriority = if (it.updatePriority() >= 4) 0 else 3
      val hasCorrectPriority = priority >= minPriority || hasPassedUpdateDownloadThreshold

      return if (updateAvailability && hasCorrectPriority && updateTypeAllowed) {
        if (updateAvailability) {
          UpdateAvailability.Available(versionCode)
        } else {
          UpdateAvailability.Unavailable
        }
      } else {
        UpdateAvailability.Unavailable
      }
    }
  }
}
