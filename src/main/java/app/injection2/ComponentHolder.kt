/*
 * Keeps the single application component, which init builds from the Application; reading root
 * before init throws.
 */
package app.injection2

import android.annotation.SuppressLint
import android.app.Application
import di.component.ApplicationComponent
import di.component.ComponentProvider

@SuppressLint("MissingDoc")
object ComponentHolder {
    lateinit var root: ApplicationComponent

    fun init(application: Application) {
        // A second init call throws here instead of replacing root.
        if (::root.isInitialized) {
            throw IllegalArgumentException("Already initialized")
        }

        val component = ComponentProvider.createApplicationComponent(application)

        root = component
    }
}
