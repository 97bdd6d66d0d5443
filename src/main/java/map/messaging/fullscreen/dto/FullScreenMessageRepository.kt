/*
 * Specializes BaseStorage for FullScreenMessage values, passing the given ReactiveStorage, the
 * fixed key LAST_FULLSCREEN_MESSAGE and the class token.
 */
package map.messaging.fullscreen.dto

import model.FullScreenMessage
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class FullScreenMessageRepository(
  reactiveStorage: ReactiveStorage
) : BaseStorage<FullScreenMessage>(
    reactiveStorage, "LAST_FULLSCREEN_MESSAGE",
    FullScreenMessage::class.java)
