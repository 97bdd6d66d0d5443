package trip.end.domain.redux.actions

import core.FeatureToggles

class FeatureToggleStateProvider(private val featureToggles: qa.a_2<FeatureToggles>) : h7.e_2<LostFoundMessageAction> {

  /**
   * Reads featureToggles on every call, so each get() builds a new LostFoundMessageAction.
   */
  override fun get(): LostFoundMessageAction {
    return create(featureToggles.get())
  }

  companion object {

    @JvmStatic
    fun create(
      featureToggles: qa.a_2<FeatureToggles>
    ): FeatureToggleStateProvider {
      return FeatureToggleStateProvider(featureToggles)
    }

    fun create(featureToggles: FeatureToggles): LostFoundMessageAction {
      return LostFoundMessageAction(featureToggles)
    }
  }
}
