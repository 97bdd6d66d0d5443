/*
 * Singleton Dagger-style factory; each get builds a new TordaVanEpic, and create returns the
 * singleton.
 */
package rental.offers

import dagger.internal.Factory

internal object TordaVanEpicProvider : Factory<TordaVanEpic> {
    @JvmStatic
    fun create(): TordaVanEpicProvider = this

    @JvmStatic
    fun newInstance(): TordaVanEpic = TordaVanEpic()

    override fun get(): TordaVanEpic = newInstance()
}
