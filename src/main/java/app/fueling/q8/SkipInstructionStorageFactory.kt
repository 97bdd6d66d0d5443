/*
 * Dagger factory for SkipInstructionStorage. create keeps the ReactiveStorage provider, and each
 * get() resolves it and builds a new storage through createStorage. The @Singleton on the storage
 * class does not make this factory cache anything.
 */
package app.fueling.q8

import storage.ReactiveStorage

class SkipInstructionStorageFactory(
        private val reactiveStorageProvider: javax.inject.Provider<ReactiveStorage>
) : dagger.internal.Factory<SkipInstructionStorage> {
    override fun get() =
            createStorage(
                    reactiveStorageProvider.get()
            )

    companion object {
        @JvmStatic
        fun create(
                reactiveStorage: javax.inject.Provider<ReactiveStorage>
        ): SkipInstructionStorageFactory =
                SkipInstructionStorageFactory(
                        reactiveStorage
                )

        fun createStorage(
                reactiveStorage: ReactiveStorage
        ): SkipInstructionStorage = SkipInstructionStorage(reactiveStorage)
    }
}
