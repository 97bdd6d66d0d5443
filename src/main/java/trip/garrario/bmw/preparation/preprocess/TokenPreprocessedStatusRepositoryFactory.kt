/*
 * Stateless singleton factory: create returns the object itself, and get builds a new
 * TokenPreprocessedStatusRepository on every call.
 */
package trip.garrario.bmw.preparation.preprocess

import dagger.internal.Factory

object TokenPreprocessedStatusRepositoryFactory : Factory<TokenPreprocessedStatusRepository> {
  override fun get(): TokenPreprocessedStatusRepository {
    return newInstance()
  }

  @JvmStatic
  fun create(): TokenPreprocessedStatusRepositoryFactory = this

  @JvmStatic
  fun newInstance() = TokenPreprocessedStatusRepository()
}
