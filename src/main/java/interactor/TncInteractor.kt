package interactor

import android.net.Uri
import app.config.DeepLinkResolver
import app.config.DeepLinkResolver.Destination.GlobalTerms
import app.legalentity.LegalEntityObserver
import app.legalentity.LegalEntityProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The terms and conditions page of the user's legal entity, else of the current city's (as the
 * privacy page): its global terms, once the legal entity is known.
 */
class TncInteractor(
    private val legalEntity: LegalEntityObserver,
    private val currentLegalEntity: LegalEntityProvider,
    private val deepLinkResolver: DeepLinkResolver,
) {
    fun tncUri(): Maybe<Uri> = legalEntity.observe()
        .switchMap { if (it.isNotEmpty) Observable.just(it) else currentLegalEntity.observe() }
        .filter { it.isNotEmpty }
        .firstElement()
        .map { deepLinkResolver.buildUri(GlobalTerms(it.value!!)) }
}
