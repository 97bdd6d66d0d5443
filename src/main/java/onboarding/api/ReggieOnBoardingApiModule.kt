package onboarding.api

import app.config.j_2

class ReggieOnBoardingApiModule {

	/**
	 * The backend builds the implementation from the interface's annotations.
	 */
	@p8.b_2
	fun provideApi(backend: j_2): ReggieOnBoardingApi = backend.c(ReggieOnBoardingApi::class.java)
}
