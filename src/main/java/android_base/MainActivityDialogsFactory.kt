/*
 * A Dagger-style factory for MainActivityDialogs. get() reads the BaseActivity from its Provider
 * and wraps it in a new instance on every call, so each instance is bound to one activity.
 */
package android_base

import dagger.internal.Factory
import javax.inject.Provider

class MainActivityDialogsFactory(
        private val context: Provider<BaseActivity>
) : Factory<MainActivityDialogs> {
    override fun get(): MainActivityDialogs {
        return newInstance(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<BaseActivity>): MainActivityDialogsFactory {
            return MainActivityDialogsFactory(context)
        }

        fun newInstance(context: BaseActivity): MainActivityDialogs {
            return MainActivityDialogs(context)
        }
    }
}
