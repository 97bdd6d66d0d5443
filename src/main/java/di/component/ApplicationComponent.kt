/*
 * Singleton-scoped root component that exposes app-wide injectors, identifiers and bindings, plus
 * the factories for service and activity child components; ComponentProvider builds it through
 * Dagger with an AppModule.
 */
package di.component

import android.annotation.SuppressLint
import android_base.AppIdentifiers
import application.ApplicationDependencies
import app.injection2.AnvilMemberInjector
import javax.inject.Singleton

@SuppressLint("MissingDoc")
@Singleton
interface ApplicationComponent {

  val applicationDependencies: AnvilMemberInjector

  val appIdentifiers: AppIdentifiers

  val applicationBindings: ApplicationDependencies

  val serviceComponentFactory: ServiceComponent.Factory

  val activityComponentFactory: ActivityComponent.Factory
}
