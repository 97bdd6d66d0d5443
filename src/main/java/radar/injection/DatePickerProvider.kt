package radar.injection

import android.app.Activity
import app.config.PickerPresenter
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Resolves the activity on every get(), so each call builds a new presenter.
 */
public class DatePickerProvider(
    private val module: DatePickerModule,
    private val it: Provider<Activity>
) : Factory<PickerPresenter> {
    override fun get(): PickerPresenter {
        return provideDatePicker(
            module, it.get()
        )
    }

    public companion object {
        /**
         * Static entry point for generated wiring; stores the provider without resolving it.
         */
        @JvmStatic
        public fun create(
            module: DatePickerModule, it: Provider<Activity>
        ): DatePickerProvider {
            return DatePickerProvider(module, it)
        }

        /**
         * Fails if the module returns null, since the binding is non-nullable.
         */
        public fun provideDatePicker(module: DatePickerModule, it: Activity): PickerPresenter {
            return Preconditions.checkNotNull(
                module.provideDatePicker(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
