/*
 * Reports whether the developer option that finishes each activity as soon as the user leaves it
 * is on, off or unreadable, by reading the global ALWAYS_FINISH_ACTIVITIES setting.
 */
package com.prironia.diagnostics

import android.content.ContentResolver
import android.provider.Settings

class DoNotKeepActivitiesEnabledProvider(private val contentResolver: ContentResolver) {

    fun getState(): DoNotKeepActivitiesState {
        return try {
            // Any nonzero value counts as ON. If the setting is missing, a
            // SettingNotFoundException is thrown and the result is UNKNOWN.
            if (Settings.Global.getInt(contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES) != 0) {
                DoNotKeepActivitiesState.ON
            } else {
                DoNotKeepActivitiesState.OFF
            }
        } catch (e: Settings.SettingNotFoundException) {
            return DoNotKeepActivitiesState.UNKNOWN
        }
    }

    enum class DoNotKeepActivitiesState {
        UNKNOWN,
        ON,
        OFF
    }
}
