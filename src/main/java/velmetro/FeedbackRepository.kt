package velmetro

import storage.BaseStorage
import storage.ReactiveStorage

/**
 * Keeps the time (milliseconds) the fueling feedback prompt was last shown.
 */
class FeedbackRepository(reactiveStorage: ReactiveStorage) :
    BaseStorage<Long>(reactiveStorage, "DIGITAL_VELMETRO_FEEDBACK_SHOWN", Long::class.java)
