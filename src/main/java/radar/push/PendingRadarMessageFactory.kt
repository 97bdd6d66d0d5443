/*
 * Dagger factory that builds a new PendingRadarMessage on every get call, while getInstance
 * returns this single object.
 */
package radar.push

import dagger.internal.Factory

object PendingRadarMessageFactory : Factory<PendingRadarMessage> {
  override fun get(): PendingRadarMessage = createPendingRadarMessage()

  @JvmStatic
  public fun createPendingRadarMessage(): PendingRadarMessage = PendingRadarMessage()

  @JvmStatic
  public fun getInstance(): PendingRadarMessageFactory = this
}
