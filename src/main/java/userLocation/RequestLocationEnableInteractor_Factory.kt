/*
 * Creates a RequestLocationEnableInteractor from a Provider of the ComponentActivity. Each call to
 * get builds a new interactor, which registers a new result launcher on the activity.
 */
package userLocation

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider

class RequestLocationEnableInteractor_Factory(private val componentActivity: Provider<ComponentActivity>) :
  Factory<RequestLocationEnableInteractor> {

  override fun get(): RequestLocationEnableInteractor =
    newRequestLocationEnableInteractor(componentActivity.get())

  companion object {
    @JvmStatic
    fun create(componentActivity: Provider<ComponentActivity>): RequestLocationEnableInteractor_Factory =
      RequestLocationEnableInteractor_Factory(componentActivity)

    fun newRequestLocationEnableInteractor(componentActivity: ComponentActivity): RequestLocationEnableInteractor =
      RequestLocationEnableInteractor(componentActivity)
  }
}
