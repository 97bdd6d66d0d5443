package onboarding.api

import retrofit2.Retrofit as j_2

class ReggieOnBoardingApiModule {

	/**
	 * The backend builds the implementation from the interface's annotations.
	 */
	@javax.inject.Singleton
	fun provideApi(backend: j_2): ReggieOnBoardingApi = backend.create(ReggieOnBoardingApi::class.java)
}
