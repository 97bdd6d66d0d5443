/*
 * Creates the Retrofit implementation of ReggieOnBoardingApi from the given backend.
 */
package onboarding.api

import retrofit2.Retrofit

class ReggieOnBoardingApiModule {

	@javax.inject.Singleton
	fun provideApi(backend: Retrofit): ReggieOnBoardingApi = backend.create(ReggieOnBoardingApi::class.java)
}
