/*
 * Checks Google Play for an app update and starts the immediate in-app update flow through the
 * Play Core AppUpdateManager. fetchAppUpdateInfo wraps the asynchronous update-info task in an
 * RxJava Single, logging its fields before emitting it. startUpdate fetches fresh info itself and
 * passes it to the update flow. Both methods share one manager and can be called in any order.
 */
package update

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidUtils.LogScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import commonutils.extension.getPackageInfoCompat
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import app.logging3.Logger2
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions

/**
 * Interactor responsible to check for app updates and to start the update flow.
 */
@Singleton
class GooglePlayAppUpdateInteractor(private val context: Context) {

    /**
     * Created once per instance from the given context and reused by both methods.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    fun fetchAppUpdateInfo(): Single<AppUpdateInfo> =
        Single.create { emitter ->
            val isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            // For debuggable builds the emitter is left untouched, so subscribers receive neither
            // a value nor an error.
            if (isDebug) {
                Logger2.debug(LogScope.APP_UPDATE ,"Skip update check because the app is a debug variant")
            } else {

                // API 28 and up reads the long version code and narrows it to Int, while older
                // releases use the deprecated int field; the value only feeds the log line below.
                val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.getPackageInfoCompat(0)
                        .longVersionCode.toInt()
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                }

                Logger2.debug(LogScope.APP_UPDATE ,"Start update check for version $currentVersionCode")

                // Requests the current update info.
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                // The listeners run after the task finishes, so the emitter is completed from
                // these callbacks rather than directly inside create.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    // 1 is the immediate update type
                    val immediateAllowed: Boolean = appUpdateInfo.isUpdateTypeAllowed(1)
                    val updateAvailability = appUpdateInfo.updateAvailability()
                    val availableVersionCode = appUpdateInfo.availableVersionCode()
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays()
                    val inAppUpdatePriority: Int = appUpdateInfo.updatePriority()
                    Logger2.debug(LogScope.APP_UPDATE ,"App update info: immediate update = $immediateAllowed, updateAvailability = $updateAvailability, available"
                                + " version code = ${availableVersionCode}, staleness days = $stalenessDays, priority = $inAppUpdatePriority")
                    emitter.onSuccess(appUpdateInfo)
                }.addOnFailureListener { throwable ->
                    Logger2.error(LogScope.APP_UPDATE ,"Failed to obtain app update info", throwable)
                    // tryOnError avoids routing the failure to the global RxJava error handler if
                    // the subscriber has already disposed.
                    emitter.tryOnError(throwable)
                }
            }
        }

    /**
     * Only a failure to fetch update info reaches onError; failures of the update flow itself are
     * just logged.
     */
    fun startUpdate(activity: Activity, onError: (Exception) -> Unit) {
        // Requests the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            appUpdateManager.startUpdateFlow(
                appUpdateInfo,
                activity,
                // 1 is the immediate update type
                AppUpdateOptions.defaultOptions(1)
            )
            .addOnSuccessListener { Logger2.info(LogScope.APP_UPDATE, "Successfully updated the app!") }
            .addOnFailureListener { Logger2.error(LogScope.APP_UPDATE, "Failed to obtain app update info", it) }
        }.addOnFailureListener { exception ->
            onError.invoke(exception)
        }
    }
}
