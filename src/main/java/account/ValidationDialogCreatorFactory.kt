/*
 * Dagger-style factory that wraps the Activity its provider returns in a new
 * ValidationDialogCreator on each get() call.
 */
package account

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

class ValidationDialogCreatorFactory(private val activity: Provider<Activity>) :
    Factory<ValidationDialogCreator> {
    override fun get() = createDialogCreator(activity.get())

    companion object {
        @JvmStatic
        fun createFactory(activity: Provider<Activity>) = ValidationDialogCreatorFactory(activity)

        // Direct constructor call; the creator keeps whatever Activity it is given.
        fun createDialogCreator(activity: Activity) = ValidationDialogCreator(activity)
    }
}
