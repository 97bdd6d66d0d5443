package update

import android.app.Activity
import app.info.display.ClockProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import fa.o_2
import fa.s_2
import ga.l_2
import java.util.concurrent.TimeUnit
import p8.b_2
import rx.model.Optional

@b_2()
class AppUpdateManager(
  private val userDismissedAppUpdateRepository: UserDismissedAppUpdateRepository,
  private val googlePlayAppUpdateInteractor: GooglePlayAppUpdateInteractor,
  private val clockProvider: ClockProvider
) {

  /**
   * Combines the Play update check with the stored dismissal, so that DismissalFilter can hide an
   * update the user has dismissed.
   */
  val updateAvailability: o_2<UpdateAvailability> =
    o_2.C { createAvailabilityStream(this) }
      .s1(UpdateAvailability.Unavailable)
      .L()

  /**
   * Each AppUpdateInfo is mapped through UpdateAvailabilityMapper, with Unavailable passed as the
   * fallback value.
   */
  private fun fetchAvailability(): o_2<UpdateAvailability> =
    googlePlayAppUpdateInteractor.observeAppUpdateInfo()
      .F(UpdateAvailabilityMapper)
      .P(UpdateAvailability.Unavailable)
      .e0()

  fun startUpdateFlow(activity: Activity, onError: (Exception) -> Unit) {
    googlePlayAppUpdateInteractor.startUpdate(activity, onError)
  }

  fun dismissUpdate(versionCode: Int) {
    // Records the dismissed version code with the current time. DismissalFilter then hides that
    // version for dismissalWindowMillis.
    userDismissedAppUpdateRepository.put(AppUpdateDismissedInfo(versionCode, clockProvider.currentTimeMillis()))
  }

  companion object {

    private fun createAvailabilityStream(manager: AppUpdateManager):
      s_2<UpdateAvailability> {
      return o_2.l(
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
  ) : ga.b_2<UpdateAvailability, Optional<AppUpdateDismissedInfo>, UpdateAvailability> {
    override fun apply(
        updateAvailability: UpdateAvailability,
        optional: Optional<AppUpdateDismissedInfo>
    ): UpdateAvailability {
      val dismissedInfo = optional.component1()
      var filteredAvailability = updateAvailability
      // Only an Available result can be suppressed. Unavailable passes through unchanged.
      if (updateAvailability is UpdateAvailability.Available) {
        val currentTimestamp = manager.clockProvider.currentTimeMillis()

        if (dismissedInfo != null) {
          // The check is inclusive, so a dismissal exactly three days old still hides the update.
          // If the clock moves backwards, the difference is negative and also counts as within the
          // window.
          val updateWithinDismissalWindowAndUserDismissedIt =
            (currentTimestamp - dismissedInfo.dismissalTimestamp) <= dismissalWindowMillis
          val updateHasProcessedUserDismissal =
            dismissedInfo.versionCode == updateAvailability.versionCode

          // Both conditions must hold. A version other than the dismissed one is shown again, even
          // inside the window.
          if (updateWithinDismissalWindowAndUserDismissedIt &&
            updateHasProcessedUserDismissal) {
            filteredAvailability = UpdateAvailability.Unavailable
          }
        }
      }
      return filteredAvailability
    }
  }

  private object UpdateAvailabilityMapper : l_2<AppUpdateInfo, UpdateAvailability> {
    override fun apply(it: AppUpdateInfo): UpdateAvailability {
      // availability status codes 2 and 3 both count as an offered update
      val updateAvailability = it.e() == 2 ||
        it.e() == 3

      val hasPassedUpdateDownloadThreshold = it.e() == 3

      val updateTypeAllowed = it.c(1)

      val versionCode = it.a()

      // A missing priority counts as 0.
      val priority = it.b() ?: 0

      // When f() is 4 or more, any priority qualifies. Below that, the priority must be at least
      // 3, unless e() is 3.
      val minPriority = if (it.f() >= 4) 0 else 3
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
