package flow

import android.app.Activity
import android.content.Intent
import app.config.PrebookingNavigator

/**
 * The intents of the prebooking screens, which are not in the build yet.
 */
class FlowPrebookingNavigator(private val activity: Activity) : PrebookingNavigator {

    override fun intentFor(target: PrebookingNavigator.NavigationTarget): Intent =
        throw IllegalArgumentException("No screen in the build for $target")
}
