/*
 * Declares Retrofit calls to two OpenID Connect endpoints, each posting a form-encoded refresh
 * token plus caller-supplied extra fields.
 */
package communication.api.authenticated

import communication.api.authenticated.dto.AuthResponseDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiConfig {

    /**
     * With the RxJava adapter, a non-2xx status surfaces as an error on subscription.
     */
    @FormUrlEncoded
    @POST("customer/auth/realms/c2gcustomer/protocol/openid-connect/logout")
    fun logout(
        @Field("refresh_token") refreshToken: String,
        @FieldMap extras: Map<String, String>
    ): Completable

    /**
     * Emits the parsed token response once; the extras must carry any grant type the endpoint
     * requires.
     */
    @FormUrlEncoded
    @POST("customer/auth/realms/c2gcustomer/protocol/openid-connect/token")
    fun requestRefreshToken(
        @Field("refresh_token") refreshToken: String,
        @FieldMap extras: Map<String, String>
    ): Single<AuthResponseDto>
}
