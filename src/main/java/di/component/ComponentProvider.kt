/*
 * Builds the application component with Dagger and AppModule, and derives service, rental and view
 * components from a parent component. A rental component comes from an ActivityComponent the
 * caller passes in. A view component's parent is found through the view's context chain, so the
 * owning activity must already have its ActivityComponent stored in tag.
 */
package di.component

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android_base.BaseActivity
import android_base.compose.BaseComposeActivity
import cow.rental.PreauthorizationFlowResult
import app.injection2.ComponentHolder
import app.di3.AppModule
import app.di3.RentalModule
import app.di3.ServiceModule
import trip.model.TordaVan

object ComponentProvider {

  fun createApplicationComponent(application: Application): ApplicationComponent {
    return DaggerApplicationComponent.builder()
        .appModule(AppModule(application))
        .build()
  }

  /**
   * Each call creates a new RentalComponent from the given van and preauthorization result under
   * the supplied ActivityComponent.
   */
  fun createRentalComponent(
      tordaVan: TordaVan,
      preauthorizationFlowResult: PreauthorizationFlowResult,
      activityComponent: ActivityComponent,
  ): RentalComponent {
    return activityComponent
        .rentalComponentFactory
        .create(RentalModule(tordaVan, preauthorizationFlowResult))
  }

  fun createServiceComponent(service: Service): ServiceComponent {
    return ComponentHolder.root.serviceComponentFactory.create(ServiceModule(service))
  }

  /**
   * Finds the view's activity by peeling ContextWrapper layers, so a ContextThemeWrapper around
   * the activity takes one step; hasComposeActivity decides first whether to look for the compose
   * or the classic base class.
   */
  fun createViewComponent(view: View): ViewComponent {
    val activity =
        if (hasComposeActivity(view.context)) {
          var activityContext: Context? = view.context
          // The loop stops at the wanted activity type or at a context that is not a wrapper; in
          // that second case the checkNotNull below fails.
          while (activityContext !is BaseComposeActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
          }
          checkNotNull(activityContext as? BaseComposeActivity) {
            "The activity which the view belongs to should implement BaseComposeActivity."
          }
        } else {
          var activityContext: Context? = view.context
          while (activityContext !is BaseActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
          }
          checkNotNull(activityContext as? BaseActivity) {
            "The activity which the view belongs to should implement BaseActivity."
          }
        }

    // Fails fast when the activity's tag is null or holds a different type, which happens if this
    // runs before activityComponent() has stored the component.
    val activityComponent =
        checkNotNull(activity.tag as? ActivityComponent) {
          "ViewComponent was created before ActivityComponent was created. " +
              "e.g viewBinding was accessed before activity component injection."
        }

    return activityComponent.viewComponentBuilder.create()
  }

  private fun hasComposeActivity(context: Context): Boolean {
    var current: Context? = context
    while (current !is BaseComposeActivity && current is ContextWrapper) {
      current = current.baseContext
    }
    return current is BaseComposeActivity
  }
}
