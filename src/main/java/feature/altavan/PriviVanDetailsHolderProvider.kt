/*
 * Factory for PriviVanDetailsHolder. get resolves the activity injector from its provider on each
 * call and wraps it in a new holder. create just stores the provider.
 */
package feature.altavan

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class PriviVanDetailsHolderProvider(private val injector: Provider<MembersInjector<PriviVanDetailsActivity>>) : Factory<PriviVanDetailsHolder> {
	override fun get(): PriviVanDetailsHolder = newHolder(injector.get())

	companion object Creator {
		@JvmStatic
		fun create(injector: Provider<MembersInjector<PriviVanDetailsActivity>>): PriviVanDetailsHolderProvider = PriviVanDetailsHolderProvider(injector)

		fun newHolder(injector: MembersInjector<PriviVanDetailsActivity>): PriviVanDetailsHolder = PriviVanDetailsHolder(injector)
	}
}
