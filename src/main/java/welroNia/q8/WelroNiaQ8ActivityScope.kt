/*
 * Wraps the activity's members injector as a scope object through InjectorWrapper.
 */
package welroNia.q8

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class WelroNiaQ8ActivityScope(
    injector: MembersInjector<WelroNiaQ8Activity>
) : InjectorWrapper(
    membersInjector = injector
)
