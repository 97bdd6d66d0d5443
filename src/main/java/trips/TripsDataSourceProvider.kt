/*
 * Dagger factory that builds a TripsDataSource from an AlnoLiaRepository provider; each get
 * resolves the client and constructs a new instance through the static helper.
 */
package trips

import dagger.internal.Factory
import alnolia.AlnoLiaRepository
import javax.inject.Provider

class TripsDataSourceProvider(
  private val client: Provider<AlnoLiaRepository>
) : Factory<TripsDataSource> {
  override fun get(): TripsDataSource {
    return provideTripsDataSource(client.get())
  }

  companion object {
    @JvmStatic
    fun create(client: Provider<AlnoLiaRepository>): TripsDataSourceProvider {
      return TripsDataSourceProvider(client)
    }

    fun provideTripsDataSource(client: AlnoLiaRepository): TripsDataSource {
      return TripsDataSource(client)
    }
  }
}
