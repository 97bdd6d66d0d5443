/*
 * Dagger factory that builds FeatureToggles from providers of the location source and the
 * repository. Each get() reads both providers and creates a new instance through
 * createFeatureToggles.
 */
package feature.config

import app.location2.CurrentLocationSource
import dagger.internal.Factory
import javax.inject.Provider

class FeatureTogglesFactory(
        private val currentCity: Provider<CurrentLocationSource>,
        private val laftp: Provider<FeatureTogglesRepository>
) : Factory<FeatureToggles> {

    override fun get() = createFeatureToggles(
            currentCity = currentCity.get(),
            laftp = laftp.get()
    )

    companion object {

        // JvmStatic lets Java code call create directly on the class, without going through the
        // companion.
        @JvmStatic
        fun create(currentCity: Provider<CurrentLocationSource>,
                   laftp: Provider<FeatureTogglesRepository>): FeatureTogglesFactory =
                FeatureTogglesFactory(currentCity, laftp)

        fun createFeatureToggles(currentCity: CurrentLocationSource,
                                 laftp: FeatureTogglesRepository): FeatureToggles =
                FeatureToggles(currentCity, laftp)

    }

}
