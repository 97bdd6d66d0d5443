package commonutils.memory

import dagger.internal.Factory as Factory2

object MemoryUsageProviderFactory : Factory2<MemoryUsageProvider> {
  @JvmStatic
  fun create(): MemoryUsageProviderFactory = this

  @JvmStatic
  fun newInstance(): MemoryUsageProvider = MemoryUsageProvider()

  /**
   * Each get() builds a new provider, while create() returns this shared object.
   */
  override fun get(): MemoryUsageProvider = newInstance()
}
