/*
 * Passes the info card view's MembersInjector to FragmentInjectorWrapper and adds no behaviour of
 * its own.
 */
package feature.altavan

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PriviVanInfoCardHolder(injector: MembersInjector<PriviVanInfoCardView>) :
	FragmentInjectorWrapper(injector)
