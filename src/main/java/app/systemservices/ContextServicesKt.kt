/*
 * Shorthand Context properties for system services. Each inline getter looks the service up on
 * every access, and !! turns a missing service into a NullPointerException.
 */
package app.systemservices

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat

inline val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(ConnectivityManager::class.java)!!

inline val Context.powerManager: PowerManager
    get() = getSystemService(PowerManager::class.java)!!

inline val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(InputMethodManager::class.java)!!

/**
 * Unlike the other properties, this one wraps the context in NotificationManagerCompat instead of
 * calling getSystemService, so it has no null assertion.
 */
inline val Context.notificationManager: NotificationManagerCompat
    get() = NotificationManagerCompat.from(this)

inline val Context.alarmManager: AlarmManager
    get() = getSystemService(AlarmManager::class.java)!!
