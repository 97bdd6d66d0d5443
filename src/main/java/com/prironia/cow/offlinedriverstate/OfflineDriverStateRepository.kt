/*
 * Stores the offline driver state as a DTO under a fixed storage key and converts to and from the
 * domain model on each read and write.
 */
package com.prironia.cow.offlinedriverstate

import sysalio.velbetia.sdk.i40.Observable

import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.storage.ReactiveStorage
import com.prironia.storage.StorageRepository

class OfflineDriverStateRepository(reactiveStorage: ReactiveStorage) :
    StorageRepository<OfflineDriverStateDto>(
        reactiveStorage,
        "OFFLINE_DRIVER_STATE",
        OfflineDriverStateDto::class.java
    ) {
    /**
     * An absent stored DTO stays an empty Optional; no default state is supplied.
     */
    fun observeModel(): Observable<Optional<OfflineDriverState>> = observableGet()
        .map {
            it.value?.let { dto ->
                OfflineDriverStateDto.convert(dto)
            }.toOptional()
        }

    fun putModel(state: OfflineDriverState) = put(OfflineDriverStateDto.convert(state))
}
