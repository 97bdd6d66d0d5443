package trips

import dagger.internal.Factory as Factory2
import alnolia.AlnoLiaRepository
import javax.inject.Provider as Provider3

class TripsDataSourceProvider(
  private val client: Provider3<AlnoLiaRepository>
) : Factory2<TripsDataSource> {
  /**
   * Creates a fresh data source per call, pulling the repository from its provider each time.
   */
  override fun get(): TripsDataSource {
    return provideTripsDataSource(client.get())
  }

  companion object {
    @JvmStatic
    fun create(client: Provider3<AlnoLiaRepository>): TripsDataSourceProvider {
      return TripsDataSourceProvider(client)
    }

    /**
     * Static factory so callers can build the data source directly from a repository.
     */
    fun provideTripsDataSource(client: AlnoLiaRepository): TripsDataSource {
      return TripsDataSource(client)
    }
  }
}
