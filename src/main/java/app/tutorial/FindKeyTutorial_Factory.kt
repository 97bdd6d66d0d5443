/*
 * Supplies FindKeyTutorial through Dagger's Factory interface. There are two create overloads: the
 * one taking providers returns a factory, and the one taking plain values returns a new tutorial.
 */
package app.tutorial

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

internal class FindKeyTutorial_Factory(
    private val activity: Provider<Activity>,
    private val preferenceWrapper: Provider<SharedPreferenceWrapper>
) : Factory<FindKeyTutorial> {
    /**
     * The argument types select the overload that builds the tutorial, so every get creates a
     * fresh instance.
     */
    override fun get(): FindKeyTutorial = create(activity.get(), preferenceWrapper.get())

    companion object {
        @JvmStatic
        fun create(
            activity: Provider<Activity>,
            preferenceWrapper: Provider<SharedPreferenceWrapper>
        ): FindKeyTutorial_Factory =
            FindKeyTutorial_Factory(activity, preferenceWrapper)

        fun create(activity: Activity, preferenceWrapper: SharedPreferenceWrapper): FindKeyTutorial =
            FindKeyTutorial(activity, preferenceWrapper)
    }
}
