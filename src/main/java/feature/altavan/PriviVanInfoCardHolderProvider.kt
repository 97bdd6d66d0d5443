package feature.altavan

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get fetches the injector from its provider and wraps it in a new holder; nothing is cached
 * between calls.
 */
class PriviVanInfoCardHolderProvider(private val injector: Provider3<MembersInjector<PriviVanInfoCardView>>) : Factory2<PriviVanInfoCardHolder> {
	override fun get(): PriviVanInfoCardHolder = newHolder(injector.get())

	companion object Creator {
		@JvmStatic
		fun create(injector: Provider3<MembersInjector<PriviVanInfoCardView>>): PriviVanInfoCardHolderProvider = PriviVanInfoCardHolderProvider(injector)

		fun newHolder(injector: MembersInjector<PriviVanInfoCardView>): PriviVanInfoCardHolder = PriviVanInfoCardHolder(injector)
	}
}
