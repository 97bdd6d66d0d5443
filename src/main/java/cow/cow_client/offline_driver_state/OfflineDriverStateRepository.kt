/*
 * Keeps OfflineDriverState in ReactiveStorage under one fixed key as an OfflineDriverStateDto,
 * converting to the DTO on write and back on read.
 */
package cow.cow_client.offline_driver_state

import io.reactivex.rxjava3.core.Observable
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Keeps the offline driver state in the reactive storage.
 */
@Singleton
class OfflineDriverStateRepository(
  reactiveStorage: ReactiveStorage
) : BaseStorage<OfflineDriverStateDto>(reactiveStorage, "OFFLINE_DRIVER_STATE", OfflineDriverStateDto::class.java) {

  /**
   * When nothing is stored, the null DTO maps to an empty Optional rather than an error.
   */
  fun observeModel(): Observable<Optional<OfflineDriverState>> =
    observableGet().map { dto -> dto.value?.let { OfflineDriverStateDto.convert(it) }.toOptional() }

  fun putModel(state: OfflineDriverState) {
    put(OfflineDriverStateDto.convert(state))
  }
}
