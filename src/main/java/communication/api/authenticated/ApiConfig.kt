package communication.api.authenticated

import communication.api.authenticated.dto.AuthResponseDto
import fa.a_2
import fa.w_2
import ue.c_2
import ue.d_2
import ue.e_2
import ue.o_2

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
