/*
 * Wraps the MenuActivity members injector in the shared InjectorWrapper type.
 */
package menu.main.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class MenuActivityInjector constructor(injector: MembersInjector<MenuActivity>) : InjectorWrapper(injector)
