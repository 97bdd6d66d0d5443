/*
 * Dagger factory singleton for VelbeTiaInitializedStatusRepository; get and create each build a
 * fresh repository, and instance returns this same object.
 */
package trip.garrario.bmw.velbetia

import dagger.internal.Factory

object VelbeTiaInitializedStatusRepositoryProvider : Factory<VelbeTiaInitializedStatusRepository> {

    override fun get(): VelbeTiaInitializedStatusRepository {
        return create()
    }

    @JvmStatic
    fun instance(): VelbeTiaInitializedStatusRepositoryProvider {
        return this
    }

    @JvmStatic
    fun create(): VelbeTiaInitializedStatusRepository {
        return VelbeTiaInitializedStatusRepository()
    }
}
