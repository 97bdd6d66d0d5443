package promo.referral

import app.config.ApiCallLogger
import p8.b_2

class LanvoVexApiModule {

    @b_2
    fun provideApi(backend: ApiCallLogger): LanvoVexApi {
        return backend
            .createApi(LanvoVexApi::class.java)
    }
}
