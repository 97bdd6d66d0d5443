/*
 * Derives the preauthorization switches from the feature toggle stream, producing one action per
 * emitted feature set.
 */
package rental.offers

import app.config.FeatureToggles
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import dagger.Reusable
import rental.tordavan.domain.model.TordaVanAction
import toggle.data.Feature

/**
 * Emits a [TordaVanAction.PreauthEnabledChanged] for every emission of the
 * features of the [FeatureToggles].
 */
@Reusable
class PreauthEnabledStream
internal constructor(private val featureTogglesProvider: FeatureToggles) :
  () -> Observable<TordaVanAction> {

  override fun invoke(): Observable<TordaVanAction> {
    // Timing and completion follow getFeatures exactly, and an error from it ends this stream.
    return featureTogglesProvider.getFeatures().map(

      object : Function<Set<Feature>, TordaVanAction> {
        override fun apply(features: Set<Feature>): TordaVanAction {
          return toPreauthAction(features)
        }
      })
  }

  // The flags are passed by position in the order CLIENT_PREAUTH, CLIENT_PREAUTH_CONSENT,
  // CLIENT_PREAUTH_LOADING_DIALOG. An empty set gives false for all three.
  private fun toPreauthAction(features: Set<Feature>): TordaVanAction {
    return TordaVanAction.PreauthEnabledChanged(

      features.contains(Feature.CLIENT_PREAUTH),
      features.contains(Feature.CLIENT_PREAUTH_CONSENT),
      features.contains(Feature.CLIENT_PREAUTH_LOADING_DIALOG),
    )
  }

}
