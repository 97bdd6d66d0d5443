/*
 * Supplies one WorkManager Configuration that drops WorkManager's own log messages below INFO and
 * creates workers through the injected WorkManagerConfiguration factory.
 */
package app.work

import androidx.work.Configuration
import app.workers.WorkManagerConfiguration

class WorkManagerModule {
    @javax.inject.Singleton
    fun provideWorkConfiguration(appWorkerFactory: WorkManagerConfiguration): Configuration {
        return Configuration
            .Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(appWorkerFactory)
            .build()
    }
}
