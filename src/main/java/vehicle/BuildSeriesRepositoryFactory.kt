/*
 * Stateless singleton factory whose get() and create() each construct a new BuildSeriesRepository,
 * so sharing one instance is left to scoping elsewhere.
 */
package vehicle

import dagger.internal.Factory

object BuildSeriesRepositoryFactory : Factory<BuildSeriesRepository> {
  override fun get(): BuildSeriesRepository = BuildSeriesRepositoryFactory.create()

  @JvmStatic
  fun instance(): BuildSeriesRepositoryFactory = this

  @JvmStatic
  fun create(): BuildSeriesRepository = BuildSeriesRepository()
}
