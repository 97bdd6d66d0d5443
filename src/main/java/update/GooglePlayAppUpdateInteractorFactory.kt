package update

import android.content.Context
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class GooglePlayAppUpdateInteractorFactory(private val context: a_2<Context>) :
    e_2<GooglePlayAppUpdateInteractor> {

  /**
   * Creates a new interactor on each call from the provided Context.
   */
  override fun get(): GooglePlayAppUpdateInteractor {
    return provideGooglePlayAppUpdateInteractor(context.get())
  }

  companion object {
    @JvmStatic
    fun create(
      context: a_2<Context>): GooglePlayAppUpdateInteractorFactory {
      return GooglePlayAppUpdateInteractorFactory(context)
    }

    fun provideGooglePlayAppUpdateInteractor(context: Context): GooglePlayAppUpdateInteractor {
      return GooglePlayAppUpdateInteractor(context)
    }
  }
}
