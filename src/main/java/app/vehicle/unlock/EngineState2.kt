/*
 * Models engine availability as either inactive or one of four active phases.
 */
package app.vehicle.unlock

sealed class EngineState2 {
  object Inactive : EngineState2()

  sealed class Active : EngineState2() {
    object Starting : Active()

    object Ready : Active()

    object Stopped : Active()

    object Failed : Active()
  }
}
