/*
 * Per-activity component created from an ActivityModule; exposes the activity's injector plus the
 * factories that create ViewComponent and RentalComponent children.
 */
package di.component

import app.injection2.MemberInjectionCallback
import app.di3.ActivityModule
import scopes.Injectable

@Injectable
interface ActivityComponent {

  val activityDependencies: MemberInjectionCallback

  val viewComponentBuilder: ViewComponent.Builder

  val rentalComponentFactory: RentalComponent.Factory

  interface Factory {
    fun create(activityModule: ActivityModule): ActivityComponent
  }
}
