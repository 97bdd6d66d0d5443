package account.password.api

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The customer API's password reset request: the backend sends the reset link to the given email
 * address or phone number. Paths are relative to the Retrofit base URL.
 */
interface ResetPasswordApiClient {
    @FormUrlEncoded
    @POST("customer/cuda/customer/v2/password/reset")
    fun requestReset(@Field("emailOrPhone") emailOrPhone: String): Completable
}
