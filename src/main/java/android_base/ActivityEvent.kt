/*
 * Turns the activity lifecycle callbacks into values. Only Created carries data: the
 * saved-instance Bundle, which is null on a fresh start.
 */
package android_base

import android.os.Bundle

sealed interface ActivityEvent {
    data class Created(private val savedInstanceState: Bundle?) : ActivityEvent
    object Started : ActivityEvent
    object Resumed : ActivityEvent
    object Paused : ActivityEvent
    object Stopped : ActivityEvent
    object Destroyed : ActivityEvent
}
