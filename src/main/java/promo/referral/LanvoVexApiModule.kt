package promo.referral

import app.config.ApiCallLogger
import javax.inject.Singleton as b_2

class LanvoVexApiModule {

    @b_2
    fun provideApi(backend: ApiCallLogger): LanvoVexApi {
        return backend
            .createApi(LanvoVexApi::class.java)
    }
}
