/*
 * Exposes the privacy web view state as a stream: each legal entity emitted by the provider
 * becomes a PrivacyDataState whose URL is built for the privacy destination.
 */
package privacy.state

import app.legalentity.LegalEntityProvider
import app.config.DeepLinkResolver
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import location.legalentities.LegalEntity
import dagger.Reusable
import privacy.model.PrivacyDataState
import rx.extensions.shareReplay
import rx.model.Optional

@Reusable
class PrivacyDataRepository(
    currentLegalEntityProvider: Lazy<LegalEntityProvider>,
    private val environment: DeepLinkResolver,
) {
    /**
     * defer keeps the Lazy provider from being resolved until the stream is subscribed.
     */
    private val state: Observable<PrivacyDataState> = Observable.defer {
        currentLegalEntityProvider.get().observe().map { legalEntity: Optional<LegalEntity> ->
            PrivacyDataState(
                webViewUrl = environment.buildUrl(DeepLinkResolver.Destination.Privacy(legalEntity = legalEntity))
            )
        }
    }.shareReplay()

    fun getState(): Observable<PrivacyDataState> {
        return state
    }
}
