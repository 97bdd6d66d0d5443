/*
 * Injection factory for CowDriverStateRepository. get() resolves CowAnalytics at once but wraps
 * the reservation and driver data providers with DoubleCheck.lazy. This matches the constructor's
 * Lazy parameters. The repository calls get() on the reservation repository only when a rental
 * state arrives, and on the data repository only in onDriverDataChanged().
 */
package cow.lifecycle.application

import bf.Lazy
import cf.DoubleCheck
import cf.Factory
import fu.ReservationRepository
import ql.Provider

class CowDriverStateRepository_Factory(
  private val cowAnalytics: Provider<CowAnalytics>,
  private val reservationRepository: Provider<ReservationRepository>,
  private val cowDriverDataRepository: Provider<CowDriverDataRepository>
) : Factory<CowDriverStateRepository> {
  override fun `get`(): CowDriverStateRepository = newInstance(
      cowAnalytics.get(), DoubleCheck.lazy(reservationRepository),
      DoubleCheck.lazy(cowDriverDataRepository)
  )

  companion object {
    @JvmStatic
    fun create(
      cowAnalytics: Provider<CowAnalytics>,
      reservationRepository: Provider<ReservationRepository>,
      cowDriverDataRepository: Provider<CowDriverDataRepository>
    ): CowDriverStateRepository_Factory = CowDriverStateRepository_Factory(
        cowAnalytics, reservationRepository, cowDriverDataRepository
    )

    // Calls the constructor directly with ready instances and Lazy handles.
    @JvmStatic
    fun newInstance(
      cowAnalytics: CowAnalytics,
      reservationRepository: Lazy<ReservationRepository>,
      cowDriverDataRepository: Lazy<CowDriverDataRepository>
    ): CowDriverStateRepository = CowDriverStateRepository(
        cowAnalytics, reservationRepository, cowDriverDataRepository
    )
  }
}
