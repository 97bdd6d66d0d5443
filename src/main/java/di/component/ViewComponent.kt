/*
 * Exposes a view injector and is built with no arguments through
 * ActivityComponent.viewComponentBuilder.
 */
package di.component

import app.injection2.TypedInjector
import scopes.InjectableMarker

@InjectableMarker
interface ViewComponent {

  val viewDependencies: TypedInjector

  interface Builder {

    fun create(): ViewComponent
  }
}
