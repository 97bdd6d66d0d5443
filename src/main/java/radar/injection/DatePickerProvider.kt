package radar.injection

import android.app.Activity
import app.config.PickerPresenter
import dagger.internal.Preconditions as Checks
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves the activity on every get(), so each call builds a new presenter.
 */
public class DatePickerProvider(
    private val module: DatePickerModule,
    private val it: Provider3<Activity>
) : Factory2<PickerPresenter> {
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
            module: DatePickerModule, it: Provider3<Activity>
        ): DatePickerProvider {
            return DatePickerProvider(module, it)
        }

        /**
         * Fails if the module returns null, since the binding is non-nullable.
         */
        public fun provideDatePicker(module: DatePickerModule, it: Activity): PickerPresenter {
            return Checks.checkNotNull(
                module.provideDatePicker(it),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
