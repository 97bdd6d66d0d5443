package biometrics

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import storage.SharedPreferenceWrapper

/**
 * Each get builds a new repository from the current preference wrapper.
 */
class LegacyPinRepositoryFactory(
        private val sharedPreferenceWrapper: a_2<SharedPreferenceWrapper>)
  : e_2<LegacyPinRepository> {

  override fun get(): LegacyPinRepository {
    return newRepository(
        sharedPreferenceWrapper.get())
  }

  companion object {
    /**
     * Static entry point for Java callers.
     */
    @JvmStatic
    fun create(
        sharedPreferenceWrapper: a_2<SharedPreferenceWrapper>): LegacyPinRepositoryFactory {
      return LegacyPinRepositoryFactory(sharedPreferenceWrapper)
    }

    /**
     * Builds directly from a resolved wrapper.
     */
    fun newRepository(
        sharedPreferenceWrapper: SharedPreferenceWrapper): LegacyPinRepository {
      return LegacyPinRepository(sharedPreferenceWrapper)
    }
  }
}
