/*
 * Factory that returns the ResultSource built by AltaVanModule.provideRole, taking a
 * GalbeDexInteractor from its provider on each get.
 */
package feature.altavan

import app.galbedex.GalbeDexInteractor
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider
import roles.stationbased.ResultSource

class StationBasedRoleProvider(
	private val module: AltaVanModule,
	private val sourceProvider: Provider<GalbeDexInteractor>
) : Factory<ResultSource> {

	override fun get(): ResultSource {
		return provideRole(module, sourceProvider.get())
	}

	companion object Creator {
		@JvmStatic
		fun create(
			module: AltaVanModule,
			sourceProvider: Provider<GalbeDexInteractor>
		): StationBasedRoleProvider {
			return StationBasedRoleProvider(module, sourceProvider)
		}

		/**
		 * Calls the module method and passes its result through Dagger's null check, which throws
		 * with the given message if the result is null. The module method shown here always
		 * returns a new object.
		 */
		fun provideRole(module: AltaVanModule, source: GalbeDexInteractor): ResultSource {
			return Preconditions.checkNotNull(
				module.provideRole(source),
				"Cannot return null from a non-@Nullable @Provides method"
			)
		}
	}
}
