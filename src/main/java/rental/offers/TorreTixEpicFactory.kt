/*
 * Dagger-style factory for TorreTixEpic that holds Providers for FeatureToggles and
 * TorreTixStorage. get resolves both Providers on every call and passes them to newInstance, so
 * each call returns a new epic. create only wraps the Providers and resolves nothing.
 */
package rental.offers

import app.damage.reporting.TorreTixStorage
import app.config.FeatureToggles
import dagger.internal.Factory

class TorreTixEpicFactory(
    private val featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
    private val torreTixStateRepository: javax.inject.Provider<TorreTixStorage>
) : Factory<TorreTixEpic> {

    override fun get(): TorreTixEpic = Creator.newInstance(
        featureTogglesProvider.get(),
        torreTixStateRepository.get()
    )

    companion object Creator {

        @JvmStatic
        fun create(
            featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
            torreTixStateRepository: javax.inject.Provider<TorreTixStorage>
        ): TorreTixEpicFactory {
            return TorreTixEpicFactory(
                featureTogglesProvider,
                torreTixStateRepository,
            )
        }

        // Builds the epic from dependencies that are already resolved. The argument order matches
        // the TorreTixEpic constructor.
        fun newInstance(
            featureTogglesProvider: FeatureToggles,
            torreTixStateRepository: TorreTixStorage,
        ): TorreTixEpic {
            return TorreTixEpic(featureTogglesProvider, torreTixStateRepository)
        }
    }
}
