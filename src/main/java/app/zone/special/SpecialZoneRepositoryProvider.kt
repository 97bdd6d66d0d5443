/*
 * Supplies SpecialZoneRepository to dependency injection. create() stores providers for Retrofit
 * and CurrentLocationSource, and get() resolves both and passes them to newInstance(), which calls
 * the constructor.
 */
package app.zone.special

import app.location2.CurrentLocationSource
import javax.inject.Provider
import retrofit2.Retrofit

class SpecialZoneRepositoryProvider(
    private val retrofit: Provider<Retrofit>,
    private val currentCity: Provider<CurrentLocationSource>
) : dagger.internal.Factory<SpecialZoneRepository> {
    /**
     * Each call builds a new repository, and with it a new API proxy and a new zone stream,
     * because the factory itself keeps no instance.
     */
    override fun get(): SpecialZoneRepository = Factory.newInstance(
        retrofit.get(),
        currentCity.get()
    )

    companion object Factory {
        @JvmStatic
        fun create(
            retrofit: Provider<Retrofit>,
            currentCity: Provider<CurrentLocationSource>
        ): SpecialZoneRepositoryProvider =
            SpecialZoneRepositoryProvider(
                retrofit,
                currentCity
            )

        fun newInstance(
            retrofit: Retrofit,
            currentCity: CurrentLocationSource
        ): SpecialZoneRepository =
            SpecialZoneRepository(
                retrofit,
                currentCity
            )
    }
}
