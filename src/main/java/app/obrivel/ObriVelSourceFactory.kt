/*
 * Builds ObriVelSource instances for dependency injection. create wraps the two providers, and get
 * pulls one instance from each and hands them to newSource, which calls the constructor.
 */
package app.obrivel

import dagger.internal.Factory
import dalnotra.DalnoTraSource
import javax.inject.Provider
import reservation2.ReservationRepository2

/**
 * Resolves both providers on each get(), so every call builds a new ObriVelSource.
 */
class ObriVelSourceFactory(
  private val reservationRepository: Provider<ReservationRepository2>,
  private val loyaltyTierProvider: Provider<DalnoTraSource>
) : Factory<ObriVelSource> {

  companion object {
    @JvmStatic
    fun create(
      reservationRepository: Provider<ReservationRepository2>,
      loyaltyTierProvider: Provider<DalnoTraSource>
    ): ObriVelSourceFactory {
      return ObriVelSourceFactory(reservationRepository, loyaltyTierProvider)
    }

    /**
     * Takes ready instances rather than providers, so it builds a source without consulting any
     * Provider.
     */
    fun newSource(reservationRepository: ReservationRepository2, loyaltyTierProvider: DalnoTraSource): ObriVelSource {
      return ObriVelSource(reservationRepository, loyaltyTierProvider)
    }
  }

  override fun get(): ObriVelSource {
    return Companion.newSource(reservationRepository.get(), loyaltyTierProvider.get())
  }
}
