package map.ui.navigation.ringedusermenubutton

import app.config.FeatureToggles
import dalnotra.DalnoTraSource

class UserMenuButtonViewModelFactory(
  private val featureTogglesProvider: qa.a_2<FeatureToggles>,
  private val loyaltyTierProvider: qa.a_2<DalnoTraSource>
) : h7.e_2<UserMenuButtonViewModel> {

  /**
   * Providers are wrapped before being handed on, so the view model receives wrapped providers
   * rather than the raw ones.
   */
  override fun get(): UserMenuButtonViewModel {
    return newViewModel(
        h7.d_2.b(featureTogglesProvider),
        h7.d_2.b(loyaltyTierProvider)
    )
  }

  companion object {
    @JvmStatic
    fun create(
      featureTogglesProvider: qa.a_2<FeatureToggles>,
      loyaltyTierProvider: qa.a_2<DalnoTraSource>
    ): UserMenuButtonViewModelFactory {
      return UserMenuButtonViewModelFactory(
          featureTogglesProvider,
          loyaltyTierProvider
      )
    }

    /**
     * Shared construction path used by get and by direct callers.
     */
    fun newViewModel(
      featureTogglesProvider: g7.a_2<FeatureToggles>,
      loyaltyTierProvider: g7.a_2<DalnoTraSource>
    ): UserMenuButtonViewModel {
      return UserMenuButtonViewModel(featureTogglesProvider, loyaltyTierProvider)
    }

  }

}
