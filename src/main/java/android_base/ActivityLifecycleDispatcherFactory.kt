/*
 * A Dagger-style factory for the dispatcher. get() takes the Application from its Provider and
 * builds a new dispatcher on each call. Each new dispatcher registers its own callbacks with that
 * Application.
 */
package android_base

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider

class ActivityLifecycleDispatcherFactory(
        private val application: Provider<Application>
) : Factory<ActivityLifecycleDispatcher> {
    override fun get(): ActivityLifecycleDispatcher {
        return newInstance(application.get())
    }

    companion object {
        @JvmStatic
        fun create(application: Provider<Application>): ActivityLifecycleDispatcherFactory {
            return ActivityLifecycleDispatcherFactory(application)
        }

        fun newInstance(application: Application): ActivityLifecycleDispatcher {
            return ActivityLifecycleDispatcher(application)
        }
    }
}
