/*
 * Wraps the activity's Dagger members injector in the app's InjectorWrapper.
 */
package lanvoVex.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class LanvoVexActivityInjector(
    @Suppress("UnstableApiUsage") injector: MembersInjector<LanvoVexActivity>
) :
    InjectorWrapper(injector)
