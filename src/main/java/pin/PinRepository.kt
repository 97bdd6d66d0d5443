/*
 * Builds PIN request bodies and hands the matching PinRequestApi calls to
 * AuthenticatedCallWrapper, returning Completables that do nothing until subscribed.
 */
package pin

import account.pin.data.UnlockPinDto
import account.pin.data.dto.SendPinRequestDto
import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Completable
import javax.inject.Singleton

@Singleton
class PinRepository(
    private val pinRequestApi: PinRequestApi,
    private val authenticatedCallWrapper: AuthenticatedCallWrapper
) {

    fun sendPin(password: String): Completable {
        val body = SendPinRequestDto(
            password = password
        )
        // Posts the password to the unlock endpoint through PinRequestApi.unlockPin; the wrapper
        // gets false and a tag naming this call.
        return authenticatedCallWrapper.wrapCompletable(
            pinRequestApi.unlockPin(body),
            false,
            tag = "PersonalDataApi.sendPin"
        )
    }

    fun unlockPin(driverLicense: String): Completable {
        val body = UnlockPinDto(
            licenseNumber = driverLicense
        )
        // Posts the licence number to the unlockAndSend endpoint through
        // PinRequestApi.unlockAndSendPin.
        return authenticatedCallWrapper.wrapCompletable(
            pinRequestApi.unlockAndSendPin(body),
            false,
            tag = "PersonalDataApi.unlockPin"
        )
    }
}
