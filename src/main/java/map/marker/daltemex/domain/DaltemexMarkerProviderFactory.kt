/*
 * Supplies DaltemexMarkerOptionsProvider for dependency injection. create() wraps two Providers in
 * a factory, and get() resolves both and passes them to newDaltemexMarkerProvider, which calls the
 * constructor directly.
 */
package map.marker.daltemex.domain

import dagger.internal.Factory
import map.marker.domain.MarkerComposers
import javax.inject.Provider

/**
 * Builds a DaltemexMarkerOptionsProvider from two lazily supplied dependencies.
 */
class DaltemexMarkerProviderFactory(
        private val markerDaltemexProvider: Provider<MarkerDaltemexProvider>,
        private val composerProvider: Provider<MarkerComposers>) : Factory<DaltemexMarkerOptionsProvider> {

	/**
	 * Builds a new options provider on every call; this factory keeps no instance.
	 */
	override	fun get(): DaltemexMarkerOptionsProvider = newDaltemexMarkerProvider(
			markerDaltemexProvider.get(), composerProvider.get())

	companion object {

		@JvmStatic
		fun create(
				markerDaltemexProvider: Provider<MarkerDaltemexProvider>,
				composerProvider: Provider<MarkerComposers>
		): DaltemexMarkerProviderFactory = DaltemexMarkerProviderFactory(markerDaltemexProvider, composerProvider)

		// Lets callers that already hold both dependencies skip the Providers; get() goes through
		// it, so both paths construct the object the same way.
		fun newDaltemexMarkerProvider(
				markerDaltemexProvider: MarkerDaltemexProvider,
				composerProvider: MarkerComposers
		): DaltemexMarkerOptionsProvider = DaltemexMarkerOptionsProvider(markerDaltemexProvider, composerProvider)
	}
}
