/*
 * Wraps the Q8HowVelmetroTerminalWorksActivity members injector as an InjectorWrapper screen type.
 */
package welroNia.q8.help

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class Q8HowVelmetroTerminalWorksScreen(injector: MembersInjector<Q8HowVelmetroTerminalWorksActivity>) : InjectorWrapper(injector)
