/*
 * Dagger factory for the view model: each get wraps both providers in DoubleCheck.lazy and builds
 * a fresh view model, so each view model holds its own memoised Lazy pair.
 */
package map.ui.navigation.ringedusermenubutton

import app.config.FeatureToggles
import dalnotra.DalnoTraSource

class UserMenuButtonViewModelFactory(
  private val featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
  private val loyaltyTierProvider: javax.inject.Provider<DalnoTraSource>
) : dagger.internal.Factory<UserMenuButtonViewModel> {

  override fun get(): UserMenuButtonViewModel {
    return newViewModel(
        dagger.internal.DoubleCheck.lazy(featureTogglesProvider),
        dagger.internal.DoubleCheck.lazy(loyaltyTierProvider)
    )
  }

  companion object {
    @JvmStatic
    fun create(
      featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
      loyaltyTierProvider: javax.inject.Provider<DalnoTraSource>
    ): UserMenuButtonViewModelFactory {
      return UserMenuButtonViewModelFactory(
          featureTogglesProvider,
          loyaltyTierProvider
      )
    }

    /**
     * The view model calls get on both lazies while building its state stream, so both
     * dependencies are resolved at construction.
     */
    fun newViewModel(
      featureTogglesProvider: dagger.Lazy<FeatureToggles>,
      loyaltyTierProvider: dagger.Lazy<DalnoTraSource>
    ): UserMenuButtonViewModel {
      return UserMenuButtonViewModel(featureTogglesProvider, loyaltyTierProvider)
    }

  }

}
