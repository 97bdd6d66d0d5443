package flow

import android.app.Activity
import android_base.AppIdentifiers
import navigation2.ScreenHandler

/**
 * Shows vehicles and search results on the main screen, which is not in the build yet.
 */
class AppScreenHandler(
    private val activity: Activity,
    private val appIdentifiers: AppIdentifiers,
) : ScreenHandler {

    override fun handle(target: ScreenHandler.Screen) =
        throw IllegalArgumentException("No screen in the build for $target")
}
