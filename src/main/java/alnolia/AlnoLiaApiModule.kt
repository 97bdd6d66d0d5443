/*
 * Builds the AlnoLiaApi client by having the ApiCallLogger create it.
 */
package alnolia

import app.config.ApiCallLogger

import javax.inject.Singleton

class AlnoLiaApiModule {

    @Singleton
    fun provideAlnoLiaApi(backend: ApiCallLogger): AlnoLiaApi {
        return backend.createApi(AlnoLiaApi::class.java)
    }
}
