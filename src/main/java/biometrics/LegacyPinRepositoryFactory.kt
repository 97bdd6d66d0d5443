/*
 * Injection factory for LegacyPinRepository. On each call, get takes a SharedPreferenceWrapper
 * from its provider and passes it to newRepository, so each call yields a new repository.
 */
package biometrics

import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class LegacyPinRepositoryFactory(
        private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>)
  : Factory<LegacyPinRepository> {

  override fun get(): LegacyPinRepository {
    return newRepository(
        sharedPreferenceWrapper.get())
  }

  companion object {
    @JvmStatic
    fun create(
        sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>): LegacyPinRepositoryFactory {
      return LegacyPinRepositoryFactory(sharedPreferenceWrapper)
    }

    /**
     * Used by get, and callable directly when a wrapper is already at hand.
     */
    fun newRepository(
        sharedPreferenceWrapper: SharedPreferenceWrapper): LegacyPinRepository {
      return LegacyPinRepository(sharedPreferenceWrapper)
    }
  }
}
