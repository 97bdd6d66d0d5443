package app.workers

import androidx.work.DelegatingWorkerFactory

import javax.inject.Singleton as Provides

@Provides
class WorkManagerConfiguration(
    workerManagerFactory: AppWorkerFactory,
) : DelegatingWorkerFactory() {

    init {
        // Delegates worker creation to AppWorkerFactory; other factories can be chained too.
        addFactory(workerManagerFactory)
    }
}
