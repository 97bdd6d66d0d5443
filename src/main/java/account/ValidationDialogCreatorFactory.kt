package account

import android.app.Activity
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * The activity is resolved per get(), so each dialog creator binds to whichever activity the
 * provider currently returns.
 */
class ValidationDialogCreatorFactory(private val activity: Provider3<Activity>) :
    Factory2<ValidationDialogCreator> {
    override fun get() = createDialogCreator(activity.get())

    companion object {
        @JvmStatic
        fun createFactory(activity: Provider3<Activity>) = ValidationDialogCreatorFactory(activity)

        fun createDialogCreator(activity: Activity) = ValidationDialogCreator(activity)
    }
}
