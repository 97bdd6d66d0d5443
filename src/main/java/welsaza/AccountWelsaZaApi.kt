package welsaza

import account.deletion.internal.data.AccountWelsaZaDto
import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface AccountWelsaZaApi {
    /**
     * Relative endpoint path; the requested language is sent as a "language" parameter.
     */
    @f_2("web/beth/fleetco/contentCollection/deletion-request-reasons")
    fun fetchReasons(
        @t_2("language") language: String,
    ): w_2<AccountWelsaZaDto>
}
