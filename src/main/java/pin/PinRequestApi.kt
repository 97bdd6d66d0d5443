/*
 * Declares two Retrofit POST endpoints for PIN unlocking; each sends its DTO as the request body
 * and returns a Completable that carries only completion or an error.
 */
package pin

import account.pin.data.UnlockPinDto
import account.pin.data.dto.SendPinRequestDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface PinRequestApi {

    @POST("customer/cuda/customer/v2/pin/unlock")
    fun unlockPin(
        @Body body: SendPinRequestDto
    ): Completable

    @POST("customer/cuda/customer/v2/pin/unlockAndSend")
    fun unlockAndSendPin(
        @Body body: UnlockPinDto
    ): Completable
}
