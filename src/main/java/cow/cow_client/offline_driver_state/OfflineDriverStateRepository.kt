package cow.cow_client.offline_driver_state

import io.reactivex.rxjava3.core.Observable as Observable2
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton as Provides
import rx.model.Optional
import rx.model.toOptional
import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Keeps the offline driver state in the reactive storage.
 */
@Provides
class OfflineDriverStateRepository(
  reactiveStorage: ReactiveStorage
) : BaseStorage<OfflineDriverStateDto>(reactiveStorage, "OFFLINE_DRIVER_STATE", OfflineDriverStateDto::class.java) {

  /**
   * An empty stored value maps to an empty Optional rather than a null state.
   */
  fun observeModel(): Observable2<Optional<OfflineDriverState>> =
    observableGet().map { dto -> dto.value?.let { OfflineDriverStateDto.convert(it) }.toOptional() }

  /**
   * Each call overwrites the single value kept under the storage key.
   */
  fun putModel(state: OfflineDriverState) {
    put(OfflineDriverStateDto.convert(state))
  }
}
