/*
 * Provides a stream of onboarding deep-link URLs built from the current legal entity's country
 * code. Each subscription reads the legal entity once, and the result is joined with the relay
 * through switchMapSingle2, so that notifyChanged() can drive a rebuild.
 */
package countrycode

import app.legalentity.LegalEntityProvider
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import app.config.DeepLinkResolver
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable as InjectableScope
import location.legalentities.LegalEntity
import rx.extensions.switchMapSingle2
import rx.model.Optional

@InjectableScope
class CountryCodeProvider(
  environment: DeepLinkResolver,
  currentLegalEntityProvider: LegalEntityProvider
) {
  /**
   * A PublishRelay keeps no value, so a notifyChanged() call made before anyone subscribes is not
   * replayed to later subscribers.
   */
  private val relay = PublishRelay.create<Unit>()

  // Builds the onboarding URL for the current legal entity's country, again on every notifyChanged().
  val countryCode: Observable<String> = Observable.defer {
    // firstOrError takes only the first legal entity emitted, and the stream fails if the provider
    // completes without emitting one.
    currentLegalEntityProvider.getLegalEntity().firstOrError()
        .map(CountryCodeMapper(environment))
        .switchMapSingle2(relay)
  }

  fun notifyChanged() {
    relay.accept(Unit)
  }


  private class CountryCodeMapper(
    private val environment: DeepLinkResolver
  ) : Function<Optional<LegalEntity>, String> {

    /**
     * A missing entity, country or country code does not fail the stream; it falls back to an
     * onboarding destination built with an empty code.
     */
    override fun apply(optional: Optional<LegalEntity>): String = optional.component1()
        ?.country
        ?.countryCode
        ?.let { environment.buildUrl(DeepLinkResolver.Destination.ReggieOnboarding(it)) }
      ?: environment.buildUrl(DeepLinkResolver.Destination.ReggieOnboarding(""))
  }
}
