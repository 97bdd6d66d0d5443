/*
 * Factory for PreauthCancelRelay: get calls newRelay, which constructs a fresh relay each time,
 * and create returns this singleton object.
 */
package rental.offers

import dagger.internal.Factory

object PreauthCancelRelayFactory : Factory<PreauthCancelRelay> {

    override fun get(): PreauthCancelRelay {
        return newRelay()
    }

    @JvmStatic
    fun create(): PreauthCancelRelayFactory = this

    @JvmStatic
    fun newRelay(
    ): PreauthCancelRelay = PreauthCancelRelay(
    )
}
