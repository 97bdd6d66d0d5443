/*
 * Shows one-time tutorial hints on top of the shared tutorial base, which receives the app's
 * shared preferences and a supplier of every key from the key repository. Each hint is skipped
 * when its boolean preference is already true.
 */
package com.prironia.tutorials

import android.app.Activity
import sysalio.velbetia.sdk.howto.HowToDialogs
import sysalio.velbetia.sdk.preferences.PreferenceWrapper
import sysalio.velbetia.sdk.tutorial.BaseTutorialController
import sysalio.velbetia.sdk.tutorialkeys.TutorialKeysRepository
import com.prironia.R
import com.prironia.appconfig.HowToType
import com.prironia.rental.data.RentedVehicle
import com.ixtatia.tutorialoverlay.CutoutView
import com.ixtatia.tutorialoverlay.TutorialView

class TutorialController(
    activity: Activity,
    private val preferenceWrapper: PreferenceWrapper,
    private val tutorialKeysRepository: TutorialKeysRepository
) : BaseTutorialController(activity, preferenceWrapper.getSharedPreferences(), { tutorialKeysRepository.allKeys() }) {

    // Highlights the view R.id.vProgress with an unpadded circular cutout and places the overlay
    // at the top. showView then decides whether it appears.
    fun showDamagesTutorial() {
        val keyId = "TUTORIAL_DAMAGES_SHOWN"
        if (preferenceWrapper.getBoolean(keyId, false)) return
        // Layout resource of the damages tutorial
        val tutorialView = createTutorialView(keyId, 2131558772)
        tutorialView.addTarget(
            TutorialView.CutoutTarget.Builder(R.id.vProgress)
                .setType(CutoutView.Type.CIRCLE)
                .setPadding(0)
                .build()
        )

        tutorialView.setGravity(TutorialView.Gravity.TOP)
        showView(tutorialView)
    }

    // Keys are per build series, so a flag set for one series does not hide the hint for another.
    // The flag is written only when a FIND_KEY how-to exists, just before the dialog opens. A
    // series without one returns early and is checked again on every call.
    fun showFindKeyTutorial(vehicle: RentedVehicle?) {
        val buildSeries = vehicle?.buildSeries ?: return
        val keyId = tutorialKeysRepository.keyForBuildSeries(buildSeries.buildSeriesId)

        // We've shown this already, return
        if (preferenceWrapper.getBoolean(keyId, false)) return

        // Does this vehicle have a how-to tutorial on finding the key?
        val findKeyHowTo = buildSeries.howTo.firstOrNull { it.type == HowToType.FIND_KEY }
            ?: return

        // Mark it as shown so we never show it again.
        preferenceWrapper.putBoolean(keyId, true)
        HowToDialogs.create(findKeyHowTo, getActivity()).show()
    }

    // The flag lives in the companion, so one setting applies to every instance.
    private fun showView(view: TutorialView) {
        if (showTutorials) {
            view.show()
        }
    }

    // Clears the base class's counters first, then zeroes the two counters kept here.
    override fun resetShownCounters() {
        super.resetShownCounters()
        preferenceWrapper.putInt("RESERVATIONS", 0)
        preferenceWrapper.putInt("APP_OPENINGS", 0)
    }

    companion object {
        private var showTutorials = true
    }
}
