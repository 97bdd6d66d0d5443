package radar.push

import dagger.internal.Factory as e_2

object PendingRadarMessageFactory : e_2<PendingRadarMessage> {
  override fun get(): PendingRadarMessage = createPendingRadarMessage()

  /**
   * Builds a fresh holder on every call, so callers do not share one slot.
   */
  @JvmStatic
  public fun createPendingRadarMessage(): PendingRadarMessage = PendingRadarMessage()

  @JvmStatic
  public fun getInstance(): PendingRadarMessageFactory = this
}
