package map.glue

import androidx.activity.ComponentActivity
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import javax.inject.Provider as Provider3
import app.weblinks.Environment

/**
 * Supplies MapInfoPresenter with an eager activity and a lazily wrapped environment.
 */
class MapInfoPresenterFactory(
    private val activity: Provider3<ComponentActivity>,
    private val environment: Provider3<Environment>,
) : Factory2<MapInfoPresenter> {
    /**
     * The activity is resolved at once, while the environment is wrapped with Providers.lazy so
     * its provider is read only when the presenter asks for it.
     */
    override fun get(): MapInfoPresenter = newInstance(
        activity = activity.get(),
        environment = Providers.lazy(environment)
    )

    companion object {
        // Only stores the two providers; neither is read until get().
        @JvmStatic
        fun create(
            activity: Provider3<ComponentActivity>,
            environment: Provider3<Environment>,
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
