package communication.api.authenticated

import communication.api.authenticated.dto.AuthResponseDto
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.Field as c_2
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface ApiConfig {

    /**
     * Both endpoints take the token as "refresh_token". Extras carries the remaining parameters
     * per call.
     */
    @e_2
    @o_2("customer/auth/realms/c2gcustomer/protocol/openid-connect/logout")
    fun logout(
        @c_2("refresh_token") refreshToken: String,
        @d_2 extras: Map<String, String>
    ): a_2

    @e_2
    @o_2("customer/auth/realms/c2gcustomer/protocol/openid-connect/token")
    fun requestRefreshToken(
        @c_2("refresh_token") refreshToken: String,
        @d_2 extras: Map<String, String>
    ): w_2<AuthResponseDto>
}
