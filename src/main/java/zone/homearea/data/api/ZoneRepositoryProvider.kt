/*
 * Factory that builds a new ZoneRepository on each get call, reading the scheduler and Retrofit
 * providers only at that moment. create wraps the two providers, and provideRepository builds a
 * repository from values that are already resolved.
 */
package zone.homearea.data.api

import io.reactivex.rxjava3.core.Scheduler

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class ZoneRepositoryProvider(
    private val computationScheduler: Provider<Scheduler>,
    private val retrofit: Provider<Retrofit>
) : Factory<ZoneRepository> {
    override fun get() = provideRepository(computationScheduler.get(), retrofit.get())

    companion object {
        @JvmStatic
        fun create(
            computationScheduler: Provider<Scheduler>,
            retrofit: Provider<Retrofit>
        ) = ZoneRepositoryProvider(computationScheduler, retrofit)

        fun provideRepository(computationScheduler: Scheduler, retrofit: Retrofit) =
            ZoneRepository(computationScheduler, retrofit)
    }
}
