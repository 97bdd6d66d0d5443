package app.fueling.q8

import storage.ReactiveStorage

/**
 * Resolves the storage provider on every get call, so each call returns a new instance.
 */
class SkipInstructionStorageFactory(
        private val reactiveStorageProvider: qa.a_2<ReactiveStorage>
) : h7.e_2<SkipInstructionStorage> {
    override fun get() =
            createStorage(
                    reactiveStorageProvider.get()
            )

    companion object {
        // Static entry point that wraps the provider without resolving it.
        @JvmStatic
        fun create(
                reactiveStorage: qa.a_2<ReactiveStorage>
        ): SkipInstructionStorageFactory =
                SkipInstructionStorageFactory(
                        reactiveStorage
                )

        // Builds the storage directly from an already resolved ReactiveStorage.
        fun createStorage(
                reactiveStorage: ReactiveStorage
        ): SkipInstructionStorage = SkipInstructionStorage(reactiveStorage)
    }
}
