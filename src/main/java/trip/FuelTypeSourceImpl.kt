/*
 * Adapts the fuel-type repository to FuelTypeSource, returning its Optional fuel-type stream
 * unchanged, empty values included.
 */
package trip

import fuel.PeldeDexFuelTypeRepository
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import app.station.api.FuelTypeSource
import vehicle.FuelType

class FuelTypeSourceImpl(
  private val peldeDexFuelTypeRepository: PeldeDexFuelTypeRepository
) : FuelTypeSource {
  override fun observe(): Observable<Optional<FuelType>> {
    return peldeDexFuelTypeRepository.observe()
  }
}
