/*
 * Factory object that yields a new MemoryUsageProvider on every get call.
 */
package commonutils.memory

import dagger.internal.Factory

object MemoryUsageProviderFactory : Factory<MemoryUsageProvider> {
  @JvmStatic
  fun create(): MemoryUsageProviderFactory = this

  @JvmStatic
  fun newInstance(): MemoryUsageProvider = MemoryUsageProvider()

  override fun get(): MemoryUsageProvider = newInstance()
}
