/*
 * Streams UpdateAvailability via observe(); startUpdate needs an Activity and takes an error
 * callback that defaults to null.
 */
package app.config

import android.app.Activity
import io.reactivex.rxjava3.core.Observable
import update.UpdateAvailability

interface AppUpdateManager {
    fun startUpdate(context: Activity, onError: ((Exception) -> Unit)? = null)
    fun skipVersion(versionCode: Int)
    fun observe(): Observable<UpdateAvailability>
}
