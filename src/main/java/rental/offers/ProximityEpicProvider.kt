/*
 * Dagger-style factory for ProximityEpic. Each get resolves both providers and passes their
 * instances to newEpic, so every call yields a new epic with its own relay. create only wraps the
 * providers. newEpic builds an epic directly from ready instances.
 */
package rental.offers

import app.config.ChannelSource
import app.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider

internal class ProximityEpicProvider(
    private val featureToggleProvider: Provider<FeatureToggles>,
    private val hw43SignalStrengthRepository: Provider<ChannelSource>,
) : Factory<ProximityEpic> {
    /**
     * Providers are resolved on each call rather than once, so later calls see whatever the
     * providers return at that time.
     */
    override fun get(): ProximityEpic = newEpic(
        featureToggleProvider = featureToggleProvider.get(),
        hw43SignalStrengthRepository = hw43SignalStrengthRepository.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            featureToggleProvider: Provider<FeatureToggles>,
            hw43SignalStrengthRepository: Provider<ChannelSource>,
        ) = ProximityEpicProvider(
            featureToggleProvider = featureToggleProvider,
            hw43SignalStrengthRepository = hw43SignalStrengthRepository,
        )
        fun newEpic(
            featureToggleProvider: FeatureToggles,
            hw43SignalStrengthRepository: ChannelSource,
        ) = ProximityEpic(
            featureToggleProvider = featureToggleProvider,
            hw43SignalStrengthRepository = hw43SignalStrengthRepository,
        )
    }
}
