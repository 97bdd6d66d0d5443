/*
 * Factory for PreauthConsentRelay: get delegates to newRelay, which builds a new relay on each
 * call, while create just returns this object.
 */
package rental.offers

import dagger.internal.Factory

object PreauthConsentRelayFactory : Factory<PreauthConsentRelay> {

    override fun get(): PreauthConsentRelay {
        return newRelay()
    }

    @JvmStatic
    fun create(): PreauthConsentRelayFactory = this

    @JvmStatic
    fun newRelay(
        ): PreauthConsentRelay = PreauthConsentRelay(
      )
}
