/*
 * Installs one injector callback that routes each injection request to a dependency graph chosen
 * by the scope annotation class. Activity-scoped, service and view targets take their component
 * from scopeSource, which must be a TagHolder, Service or View respectively or the cast throws.
 * Requests with any other scope match no branch and inject nothing.
 */
package application

import android.app.Service
import android.view.View
import android_base.TagHolder
import di.component.ApplicationComponent
import di.component.ComponentProvider
import di.component.activityComponent
import app.injection2.AnvilInjectorHolder
import scopes.InjectableMarker
import scopes.Injectable
import javax.inject.Singleton
import scopes.ServiceScope

object AppInjection {
    fun init(root: ApplicationComponent) {
        // Assigning overwrites any earlier injector, so injections requested before init runs do
        // not go through this routing.
        AnvilInjectorHolder.anvilInjector = { target, targetClass, scopeSource, scope ->
            if (scope == Injectable::class.java) {
                (scopeSource as TagHolder).activityComponent()
                    .activityDependencies.inject(target, targetClass)
            } else if (scope == Singleton::class.java) {
                // Singleton-scoped targets use the application graph and ignore scopeSource.
                root.applicationDependencies.inject(target, targetClass)
            } else if (scope == ServiceScope::class.java) {
                ComponentProvider.createServiceComponent(scopeSource as Service)
                    .serviceDependencies.inject(target, targetClass)
            } else if (scope == InjectableMarker::class.java) {
                ComponentProvider.createViewComponent(scopeSource as View)
                    .viewDependencies.inject(target, targetClass)
            }
        }
    }
}
