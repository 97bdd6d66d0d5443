/*
 * Wraps the Q8HowEarnCreditsHelpActivity members injector as an InjectorWrapper screen type.
 */
package welroNia.q8.help

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class Q8HowEarnCreditsScreen(injector: MembersInjector<Q8HowEarnCreditsHelpActivity>) : InjectorWrapper(injector)
