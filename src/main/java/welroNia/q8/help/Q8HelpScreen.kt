/*
 * Wraps the Q8HelpActivity members injector as an InjectorWrapper screen type.
 */
package welroNia.q8.help

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class Q8HelpScreen(injector: MembersInjector<Q8HelpActivity>) : InjectorWrapper(injector)
