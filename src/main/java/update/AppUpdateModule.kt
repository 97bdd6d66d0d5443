package update

import android.app.Activity
import commonutils.ToastWrapper
import concurrency.Observable2
import core.update.R
import inject.Scoped

/**
 * Wires the app update manager into the core update interface.
 */
class AppUpdateModule {

    @Scoped
    fun AppUpdate(it: AppUpdateManager): core.AppUpdateManager =
        object : core.AppUpdateManager {
            // Without a caller error handler, failures show a generic update error toast.
            override fun userConfirmedUpdate(context: Activity, onError: ((Exception) -> Unit)?) {
                it.startUpdateFlow(
                    context,
                    onError = onError
                        ?: { _ -> ToastWrapper.showToast(context, R.string.appupdate_error) })
            }

            override fun skipVersion(versionCode: Int) {
                it.dismissUpdate(versionCode)
            }

            // Repeated equal availability values are dropped so observers only react to changes.
            override fun observe(): Observable2<UpdateAvailability> =
                 it.getUpdateAvailability().distinctUntilChanged()
        }
}
