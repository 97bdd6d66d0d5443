package interactor

import android.net.Uri
import app.config.DeepLinkResolver
import app.config.DeepLinkResolver.Destination.GlobalTerms
import app.legalentity.LegalEntityObserver
import io.reactivex.rxjava3.core.Maybe

/**
 * The terms and conditions page of the user's legal entity: its global terms, once the legal entity
 * is known.
 */
class TncInteractor(
    private val legalEntity: LegalEntityObserver,
    private val deepLinkResolver: DeepLinkResolver,
) {
    fun tncUri(): Maybe<Uri> = legalEntity.observe()
        .filter { it.isNotEmpty }
        .firstElement()
        .map { deepLinkResolver.buildUri(GlobalTerms(it.value!!)) }
}
