package commonutils.extension

import android.content.ContextWrapper
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Retrieves the host Activity containing this view.
 *
 * This function traverses the view's context hierarchy by unwrapping any ContextWrappers until
 * it finds a ComponentActivity, then casts the result to a ComponentActivity.
 *
 * @receiver The [View] from which to extract the Activity.
 * @return The closest [ComponentActivity] instance containing the view.
 * @throws ClassCastException if the base context is not an instance of ComponentActivity.
 */
fun View.getActivity(): ComponentActivity {
    var context = context
    // A plain Activity that is not a ComponentActivity is itself a ContextWrapper, so the loop
    // unwraps past it.
    while (context !is ComponentActivity && context is ContextWrapper) {
        context = context.baseContext
    }
    // Throws ClassCastException when the chain ends without a ComponentActivity, for example with
    // an application context.
    return context as ComponentActivity
}

/**
 * Retrieves the intent from the activity hosting this view.
 *
 * @receiver The [View] instance from which the activity and its intent are obtained.
 * @return The intent of the hosting activity.
 */
fun View.getActivityIntent(): Intent {
    val activity = getActivity()
    return activity.intent
}

/**
 * Smoothly scrolls to the specified item position with an optional snap preference.
 *
 * This function uses a [LinearSmoothScroller] to create a smooth scrolling effect that snaps the
 * target item to the start or end of the RecyclerView, as specified by [snapPreference].
 *
 * @param position The adapter position of the item to which the RecyclerView should scroll.
 * @param snapPreference The snap preference for the target item. Possible values are
 * [LinearSmoothScroller.SNAP_TO_START], [LinearSmoothScroller.SNAP_TO_END] or
 * [LinearSmoothScroller.SNAP_TO_ANY].
 * Defaults to [LinearSmoothScroller.SNAP_TO_START].
 */
fun RecyclerView.smoothScrollToPositionWithOffset(
    position: Int,
    snapPreference: Int = LinearSmoothScroller.SNAP_TO_START,
) {
    val smoothScroller =
        object : LinearSmoothScroller(context) {
            // Both axes use the same preference, so the snap applies in either orientation.
            override fun getHorizontalSnapPreference(): Int = snapPreference

            override fun getVerticalSnapPreference(): Int = snapPreference
        }
    smoothScroller.targetPosition = position
    // Without a layout manager nothing scrolls, and no error is raised.
    layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * The name of a legal entity from its name text [stringRes]; empty when there is none.
 */
fun Context.toLegalEntityName(stringRes: Int?): String = stringRes?.let { getString(it) }.orEmpty()

/**
 * The string of [stringRes], or null when there is none (the loyalty box's tier name).
 */
fun android.content.Context.getOptionalString(@androidx.annotation.StringRes stringRes: Int?): String? =
    stringRes?.let(::getString)
