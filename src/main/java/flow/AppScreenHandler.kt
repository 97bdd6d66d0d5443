/*
 * Turns each navigation2 screen request into an intent for MainActivity and starts it from the
 * given activity.
 */
package flow

import activity.MainActivity
import android.app.Activity
import android_base.AppIdentifiers
import model.InputVehicle
import navigation2.ScreenHandler

/**
 * Shows vehicles and search results on the main screen.
 */
class AppScreenHandler(
    private val activity: Activity,
    private val appIdentifiers: AppIdentifiers,
) : ScreenHandler {

    /**
     * The when has no else branch, so a new Screen subtype must get a branch here. A ShowVehicle's
     * list vehicle is first converted with InputVehicle.fromListVehicle.
     */
    override fun handle(target: ScreenHandler.Screen) = activity.startActivity(
        when (target) {
            is ScreenHandler.Screen.ShowVehicle ->
                MainActivity.createShowVehicleIntent(activity, appIdentifiers, InputVehicle.fromListVehicle(target.vehicle))
            is ScreenHandler.Screen.ShowSearchResult ->
                MainActivity.createSearchResultIntent(activity, target.searchResult, target.isFromRental)
        }
    )
}
