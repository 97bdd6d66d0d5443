/*
 * Binds a Boolean storage entry under the SHOW_SMOKE_DETECTION_MESSAGE key to the given reactive
 * storage.
 */
package com.prironia.map.messaging.fullscreen.smokedetection.dto

import com.prironia.storage.ReactiveStorage
import com.prironia.storage.ReactiveStorageEntry

class ShouldShowSmokeDetectionMessageRepository(reactiveStorage: ReactiveStorage) :
    ReactiveStorageEntry<Boolean>(reactiveStorage, "SHOW_SMOKE_DETECTION_MESSAGE", Boolean::class.java)
