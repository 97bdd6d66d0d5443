/*
 * Factory that builds a FuelInfoCardViewInjector around a MembersInjector for FuelInfoCardView.
 * get reads the injector from its provider on every call and wraps it in a new
 * FuelInfoCardViewInjector each time.
 */
package feature.altavan

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class FuelInfoCardPresenterProvider(
	private val injector: Provider<MembersInjector<FuelInfoCardView>>
) : Factory<FuelInfoCardViewInjector> {

	override fun get(): FuelInfoCardViewInjector {
		return newPresenter(injector.get())
	}

	companion object Creator {
		@JvmStatic
		fun create(
			injector: Provider<MembersInjector<FuelInfoCardView>>
		): FuelInfoCardPresenterProvider {
			return FuelInfoCardPresenterProvider(injector)
		}

		fun newPresenter(injector: MembersInjector<FuelInfoCardView>): FuelInfoCardViewInjector {
			return FuelInfoCardViewInjector(injector)
		}
	}
}
