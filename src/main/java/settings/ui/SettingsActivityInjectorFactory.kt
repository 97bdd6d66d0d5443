/*
 * Adapts the activity's Dagger members injector to the InjectorWrapper type.
 */
package settings.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class SettingsActivityInjectorFactory(injector: MembersInjector<SettingsActivity>) :
    InjectorWrapper(injector)
