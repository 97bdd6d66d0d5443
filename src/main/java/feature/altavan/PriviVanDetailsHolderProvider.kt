package feature.altavan

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * The members injector is taken from its provider on each get, so each holder may wrap a different
 * injector instance.
 */
class PriviVanDetailsHolderProvider(private val injector: Provider3<MembersInjector<PriviVanDetailsActivity>>) : Factory2<PriviVanDetailsHolder> {
	override fun get(): PriviVanDetailsHolder = newHolder(injector.get())

	companion object Creator {
		@JvmStatic
		fun create(injector: Provider3<MembersInjector<PriviVanDetailsActivity>>): PriviVanDetailsHolderProvider = PriviVanDetailsHolderProvider(injector)

		fun newHolder(injector: MembersInjector<PriviVanDetailsActivity>): PriviVanDetailsHolder = PriviVanDetailsHolder(injector)
	}
}
