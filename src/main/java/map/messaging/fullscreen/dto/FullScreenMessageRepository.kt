package map.messaging.fullscreen.dto

import model.FullScreenMessage
import javax.inject.Singleton as b_2
import storage.BaseStorage
import storage.ReactiveStorage

@b_2
class FullScreenMessageRepository(
  reactiveStorage: ReactiveStorage
) : BaseStorage<FullScreenMessage>(
    reactiveStorage, "LAST_FULLSCREEN_MESSAGE",
    FullScreenMessage::class.java)
