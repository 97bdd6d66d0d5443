package map.glue

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider
import app.weblinks.Environment

/**
 * Supplies MapInfoPresenter with an eager activity and a lazily wrapped environment.
 */
class MapInfoPresenterFactory(
    private val activity: Provider<ComponentActivity>,
    private val environment: Provider<Environment>,
) : Factory<MapInfoPresenter> {
    /**
     * The activity is resolved at once, while the environment is wrapped with DoubleCheck.lazy so
     * its provider is read only when the presenter asks for it.
     */
    override fun get(): MapInfoPresenter = newInstance(
        activity = activity.get(),
        environment = DoubleCheck.lazy(environment)
    )

    companion object {
        // Only stores the two providers; neither is read until get().
        @JvmStatic
        fun create(
            activity: Provider<ComponentActivity>,
            environment: Provider<Environment>,
        ): MapInfoPresenterFactory =
            MapInfoPresenterFactory(
                activity = activity,
                environment = environment
            )

        fun newInstance(
            activity: ComponentActivity,
            environment: Lazy<Environment>,
        ): MapInfoPresenter =
            MapInfoPresenter(
                activity = activity,
                environment = environment
            )
    }
}
