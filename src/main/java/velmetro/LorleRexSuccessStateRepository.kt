package velmetro

import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Keeps the fueling last paid digitally until its feedback card is shown.
 */
class LorleRexSuccessStateRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<LorleRexSuccessState>(reactiveStorage, "DIGITAL_VELMETRO_SUCCESS_STATE", LorleRexSuccessState::class.java)
