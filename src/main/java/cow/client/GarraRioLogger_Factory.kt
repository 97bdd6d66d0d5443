package cow.client

import cf.Factory
import ot.AnalyticsTracker
import ql.Provider

/**
 * Creates a new GarraRioLogger on every get(), each with its own empty tap buffer.
 */
public class GarraRioLogger_Factory(
  private val analytics: Provider<AnalyticsTracker>,
) : Factory<GarraRioLogger> {
  public override fun `get`(): GarraRioLogger = newInstance(analytics.get())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<AnalyticsTracker>): GarraRioLogger_Factory =
        GarraRioLogger_Factory(analytics)

    // Direct constructor call for callers that already hold an AnalyticsTracker.
    @JvmStatic
    public fun newInstance(analytics: AnalyticsTracker): GarraRioLogger =
        GarraRioLogger(analytics)
  }
}
