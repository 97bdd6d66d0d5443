package commonutils.memory

import javax.inject.Singleton

/** Utils for monitoring memory usage of the app. */
@Singleton
class MemoryUsageProvider() {
  private val runtime by lazy { Runtime.getRuntime() }

  val maxMemory: Long
    get() = runtime.maxMemory().toMegabytes()

  val usedMemory: Long
    get() = (runtime.totalMemory() - runtime.freeMemory()).toMegabytes()

  /**
   * Integer division truncates, so 1,572,864 bytes (1.5 MB) gives 1.
   */
  private fun Long.toMegabytes() = this / (1024 * 1024)
}
