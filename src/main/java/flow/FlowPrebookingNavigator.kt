package flow

import android.app.Activity
import android.content.Intent
import app.config.PrebookingNavigator
import authentication.ui.LoginWebviewActivity
import trips.prebooking.ui.PrebookingDetailsActivity

/**
 * The intents of the prebooking screens: the prebooked trip's details and the login.
 */
class FlowPrebookingNavigator(private val activity: Activity) : PrebookingNavigator {

    override fun intentFor(target: PrebookingNavigator.NavigationTarget): Intent = when (target) {
        // the prebooked trip's details
        is PrebookingNavigator.NavigationTarget.PrebookingDetails -> PrebookingDetailsActivity.createIntent(activity, target.trip)
        // the login that the trips list asks for (its result: whether the user logged in)
        PrebookingNavigator.NavigationTarget.DefaultTarget -> LoginWebviewActivity.createIntent(activity)
        else -> throw IllegalArgumentException("No screen in the build for $target")
    }
}
