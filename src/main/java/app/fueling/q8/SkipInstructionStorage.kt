/*
 * Persists one Boolean flag in ReactiveStorage through BaseStorage, under the fixed key held in
 * the companion.
 */
package app.fueling.q8

import storage.BaseStorage
import storage.ReactiveStorage

@javax.inject.Singleton
class SkipInstructionStorage(reactiveStorage: ReactiveStorage) : BaseStorage<Boolean>(reactiveStorage, STORAGE_KEY, Boolean::class.java) {
    companion object {
        private const val STORAGE_KEY = "Q8_DF_NEED_TO_SKIP_INSTRUCTION"
    }
}
