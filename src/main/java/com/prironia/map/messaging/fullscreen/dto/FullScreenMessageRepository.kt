/*
 * Stores the most recent full-screen message under one fixed storage key, read and written through
 * ReactiveStorageEntry.
 */
package com.prironia.map.messaging.fullscreen.dto

import com.prironia.model.FullScreenMessage
import com.prironia.storage.ReactiveStorage
import com.prironia.storage.ReactiveStorageEntry
import javax.inject.Inject

class FullScreenMessageRepository @Inject constructor(reactiveStorage: ReactiveStorage) :
    ReactiveStorageEntry<FullScreenMessage>(reactiveStorage, "LAST_FULLSCREEN_MESSAGE", FullScreenMessage::class.java)
