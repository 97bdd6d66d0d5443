/*
 * Contract mapping service consents plus a nullable CCPA opt-out flag to a mediation result, with
 * services supplied through setServices.
 */
package consent.mediation

import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.v2.settings.data.UsercentricsService

interface ConsentMediator {
    fun mediateConsents(
        consents: List<UsercentricsServiceConsent>,
        ccpaOptedOut: Boolean?
    ): MediationResultPayload

    fun setServices(services: List<UsercentricsService>)
}
