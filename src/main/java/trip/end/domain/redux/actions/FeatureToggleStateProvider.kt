/*
 * Dagger factory that builds LostFoundMessageAction objects: get() reads the current
 * FeatureToggles from its provider and hands them to the static create, which constructs a new
 * action on every call.
 */
package trip.end.domain.redux.actions

import app.config.FeatureToggles

class FeatureToggleStateProvider(private val featureToggles: javax.inject.Provider<FeatureToggles>) : dagger.internal.Factory<LostFoundMessageAction> {

  override fun get(): LostFoundMessageAction {
    return create(featureToggles.get())
  }

  companion object {

    @JvmStatic
    fun create(
      featureToggles: javax.inject.Provider<FeatureToggles>
    ): FeatureToggleStateProvider {
      return FeatureToggleStateProvider(featureToggles)
    }

    fun create(featureToggles: FeatureToggles): LostFoundMessageAction {
      return LostFoundMessageAction(featureToggles)
    }
  }
}
