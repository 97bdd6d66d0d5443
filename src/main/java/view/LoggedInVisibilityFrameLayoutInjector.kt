/*
 * Wraps a members injector for LoggedInVisibilityFrameLayout as a FragmentInjectorWrapper.
 */
package view

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class LoggedInVisibilityFrameLayoutInjector(injector: MembersInjector<LoggedInVisibilityFrameLayout>) : FragmentInjectorWrapper(injector)
