/*
 * Provides a singleton app.config.AppUpdateManager that forwards starting an update, skipping a
 * version and observing availability to the injected update.AppUpdateManager.
 */
package update

import android.app.Activity
import commonutils.ToastWrapper
import io.reactivex.rxjava3.core.Observable
import core.update.R
import javax.inject.Singleton

class AppUpdateModule {

    @Singleton
    fun provideAppUpdater(it: AppUpdateManager): app.config.AppUpdateManager =
        object : app.config.AppUpdateManager {
            // When the caller passes no error handler, a failure shows a short error toast on the
            // given activity instead.
            override fun startUpdate(context: Activity, onError: ((Exception) -> Unit)?) {
                it.startUpdateFlow(
                    context,
                    onError = onError
                        ?: { _ -> ToastWrapper.showShortToast(context, R.string.appupdate_error) })
            }

            override fun skipVersion(versionCode: Int) {
                it.dismissUpdate(versionCode)
            }

            // distinctUntilChanged drops consecutive repeats, so observers only see real
            // availability changes.
            override fun observe(): Observable<UpdateAvailability> =
                 it.updateAvailability.distinctUntilChanged()
        }
}
