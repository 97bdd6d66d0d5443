/*
 * Factory for PriviVanInfoCardHolder. get resolves the view injector from its provider on each
 * call and wraps it in a new holder. create just stores the provider.
 */
package feature.altavan

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class PriviVanInfoCardHolderProvider(private val injector: Provider<MembersInjector<PriviVanInfoCardView>>) : Factory<PriviVanInfoCardHolder> {
	override fun get(): PriviVanInfoCardHolder = newHolder(injector.get())

	companion object Creator {
		@JvmStatic
		fun create(injector: Provider<MembersInjector<PriviVanInfoCardView>>): PriviVanInfoCardHolderProvider = PriviVanInfoCardHolderProvider(injector)

		fun newHolder(injector: MembersInjector<PriviVanInfoCardView>): PriviVanInfoCardHolder = PriviVanInfoCardHolder(injector)
	}
}
