package map.marker.daltemex.domain

import dagger.internal.Factory as e_2
import map.marker.domain.MarkerComposers
import javax.inject.Provider as a_2

/**
 * Builds a DaltemexMarkerOptionsProvider from two lazily supplied dependencies.
 */
class DaltemexMarkerProviderFactory(
        private val markerDaltemexProvider: a_2<MarkerDaltemexProvider>,
        private val composerProvider: a_2<MarkerComposers>) : e_2<DaltemexMarkerOptionsProvider> {

	/**
	 * A new options provider is built on every call, with both suppliers resolved each time.
	 */
	override	fun get(): DaltemexMarkerOptionsProvider = newDaltemexMarkerProvider(
			markerDaltemexProvider.get(), composerProvider.get())

	companion object {

		@JvmStatic
		fun create(
				markerDaltemexProvider: a_2<MarkerDaltemexProvider>,
				composerProvider: a_2<MarkerComposers>
		): DaltemexMarkerProviderFactory = DaltemexMarkerProviderFactory(markerDaltemexProvider, composerProvider)

		// Direct construction path for already resolved dependencies.
		fun newDaltemexMarkerProvider(
				markerDaltemexProvider: MarkerDaltemexProvider,
				composerProvider: MarkerComposers
		): DaltemexMarkerOptionsProvider = DaltemexMarkerOptionsProvider(markerDaltemexProvider, composerProvider)
	}
}
