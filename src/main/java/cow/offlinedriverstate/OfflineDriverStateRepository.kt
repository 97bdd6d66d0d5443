/*
 * Stores the offline driver state as a DTO under the OFFLINE_DRIVER_STATE key in reactive storage,
 * converting to and from the OfflineDriverState model on the way in and out.
 */
package cow.offlinedriverstate

import kh.Singleton
import rx.model.Optional
import rx.model.toOptional
import storage.ReactiveStorage
import storage.ReactiveStorageRepository
import vk.Observable

@Singleton
class OfflineDriverStateRepository(
    reactiveStorage: ReactiveStorage
) : ReactiveStorageRepository<OfflineDriverStateDto>(
    reactiveStorage = reactiveStorage,
    storageKey = "OFFLINE_DRIVER_STATE",
    classOfT = OfflineDriverStateDto::class.java
) {

    fun observeModel(): Observable<Optional<OfflineDriverState>> {
        // An empty stored value maps to an empty Optional without calling convert.
        return observableGet()
            .map { optionalWrapper ->
                optionalWrapper.value?.let { OfflineDriverStateDto.convert(it) }
                    .toOptional()
            }
    }

    fun putModel(state: OfflineDriverState) {
        put(OfflineDriverStateDto.convert(state))
    }
}
