/*
 * A Dagger factory that resolves a Context from its provider and builds a new
 * GooglePlayAppUpdateInteractor on each call to get.
 */
package update

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class GooglePlayAppUpdateInteractorFactory(private val context: Provider<Context>) :
    Factory<GooglePlayAppUpdateInteractor> {

  /**
   * The Context is fetched again on every call, not cached.
   */
  override fun get(): GooglePlayAppUpdateInteractor {
    return provideGooglePlayAppUpdateInteractor(context.get())
  }

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>): GooglePlayAppUpdateInteractorFactory {
      return GooglePlayAppUpdateInteractorFactory(context)
    }

    fun provideGooglePlayAppUpdateInteractor(context: Context): GooglePlayAppUpdateInteractor {
      return GooglePlayAppUpdateInteractor(context)
    }
  }
}
