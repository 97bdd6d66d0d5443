package android_base

import android.app.Application
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Resolves the application lazily on each get, and each call builds and registers a new
 * dispatcher.
 */
class ActivityLifecycleDispatcherFactory(
        private val application: Provider3<Application>
) : Factory2<ActivityLifecycleDispatcher> {
    override fun get(): ActivityLifecycleDispatcher {
        return newInstance(application.get())
    }

    companion object {
        @JvmStatic
        fun create(application: Provider3<Application>): ActivityLifecycleDispatcherFactory {
            return ActivityLifecycleDispatcherFactory(application)
        }

        /**
         * Calling this more than once registers more than one set of lifecycle callbacks.
         */
        fun newInstance(application: Application): ActivityLifecycleDispatcher {
            return ActivityLifecycleDispatcher(application)
        }
    }
}
