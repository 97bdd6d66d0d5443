/*
 * Works out which consents the user still has to give and grants them. consentState fetches the
 * required and the granted consents together and keeps the required ones not yet granted, in the
 * device language; grantConsents sends one grant call per consent with the legal entity's ID.
 */
package validation.internal.netverify.domain

import api.NetverifyApiClient
import app.legalentity.LegalEntityObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import validation.internal.netverify.data.dto.GrantConsentBody
import validation.internal.netverify.data.model.RequiredConsents

/**
 * The consents that the user has yet to give before the scan, and their grant, for the user's
 * legal entity.
 */
internal class ConsentInteractor(
    private val apiClient: NetverifyApiClient,
    private val legalEntity: LegalEntityObserver,
) {

    sealed class ConsentState {
        object NoConsents : ConsentState()

        /** [checkBoxId]: the consent, among [consents], that is agreed to with a check box. */
        data class Consents(val consents: List<RequiredConsent>, val checkBoxId: String?) : ConsentState()
    }

    /**
     * Both requests must succeed or the stream errors. Example: required a, b and c, with a
     * granted and b listed as not granted, leaves b and c.
     */
    fun consentState(): Observable<ConsentState> = Single.zip(
        apiClient.getRequiredConsents().map { dto -> RequiredConsents(dto.data.associateBy { it.slug }) },
        apiClient.getGrantedConsents(),
    ) { required, granted ->
        val grantedSlugs = granted.data.filter { it.granted }.map { it.slug }.toSet()
        val language = Locale.getDefault().language
        // Falls back to the first translation when none matches the device language; a consent
        // with no translations makes first() throw.
        val consents = (required.slugsToConsent - grantedSlugs).values.map { consent ->
            val translation = consent.translations[language] ?: consent.translations.values.first()
            RequiredConsent(consent.slug, translation.legalText, translation.summaryText)
        }
        when {
            consents.isEmpty() -> ConsentState.NoConsents
            else -> ConsentState.Consents(consents, consents.firstOrNull { it.summary != null }?.slug)
        }
    }.toObservable()

    fun grantConsents(consents: List<RequiredConsent>): Completable = legalEntity.observe()
        .firstOrError()
        .flatMapCompletable { entity ->
            val body = GrantConsentBody(checkNotNull(entity.value) { "No legal entity" }.id)
            // Grants run one after another and stop at the first failure.
            Completable.concat(consents.map { apiClient.grantConsent(it.slug, body) })
        }
}
