/*
 * Passes the activity's MembersInjector to InjectorWrapper and adds no behaviour of its own.
 */
package feature.altavan

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PriviVanDetailsHolder(injector: MembersInjector<PriviVanDetailsActivity>) :
	InjectorWrapper(injector)
