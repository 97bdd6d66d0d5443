/*
 * ComponentProvider builds it from ComponentHolder.root with a ServiceModule that wraps the
 * Service.
 */
package di.component

import app.injection2.ClassInjector
import app.di3.ServiceModule
import scopes.ServiceScope

@ServiceScope
interface ServiceComponent {

  val serviceDependencies: ClassInjector

  interface Factory {

    fun create(serviceModule: ServiceModule): ServiceComponent
  }
}
