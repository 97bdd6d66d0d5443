/*
 * Contract that reports whether account support is available and builds an account Bundle from
 * personal data, entity id, customer id and an auth response.
 */
package authenticator

import account.PersonalData
import android.annotation.SuppressLint
import android.os.Bundle
import communication.api.authenticated.dto.AuthResponseDto

@SuppressLint("MissingDoc")
interface AccountAuthenticator {

    fun isSupported(): Boolean

    fun createAccountBundle(
        accountType: String,
        personalData: PersonalData,
        legalEntityId: Int,
        customerUuid: String,
        response: AuthResponseDto
    ): Bundle
}
