/*
 * Factory that builds a PickerPresenter on each get call by fetching the current Activity from its
 * provider and passing it to the module, failing if the module returns null.
 */
package radar.injection

import android.app.Activity
import app.config.PickerPresenter
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider

public class DatePickerProvider(
    private val module: DatePickerModule,
    private val activityProvider: Provider<Activity>
) : Factory<PickerPresenter> {
    /**
     * A new presenter is made per call; nothing is cached here.
     */
    override fun get(): PickerPresenter {
        return provideDatePicker(
            module, activityProvider.get()
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            module: DatePickerModule, activityProvider: Provider<Activity>
        ): DatePickerProvider {
            return DatePickerProvider(module, activityProvider)
        }

        public fun provideDatePicker(module: DatePickerModule, activity: Activity): PickerPresenter {
            // Fails with this message if the module returns null.
            return Preconditions.checkNotNull(
                module.provideDatePicker(activity),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
