package feature.config

import app.location2.CurrentLocationSource
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() resolves both providers again and builds a new FeatureToggles. Instances are not
 * cached here.
 */
class FeatureTogglesFactory(
        private val currentCity: Provider3<CurrentLocationSource>,
        private val laftp: Provider3<FeatureTogglesRepository>
) : Factory2<FeatureToggles> {

    override fun get() = createFeatureToggles(
            currentCity = currentCity.get(),
            laftp = laftp.get()
    )

    companion object {

        @JvmStatic
        fun create(currentCity: Provider3<CurrentLocationSource>,
                   laftp: Provider3<FeatureTogglesRepository>): FeatureTogglesFactory =
                FeatureTogglesFactory(currentCity, laftp)

        // Builds the instance directly from already-resolved dependencies, without going through
        // the providers.
        fun createFeatureToggles(currentCity: CurrentLocationSource,
                                 laftp: FeatureTogglesRepository): FeatureToggles =
                FeatureToggles(currentCity, laftp)

    }

}
