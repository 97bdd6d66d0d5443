/*
 * Registers AppWorkerFactory as a delegate, so WorkManager consults it when creating workers.
 */
package app.workers

import androidx.work.DelegatingWorkerFactory

import javax.inject.Singleton

@Singleton
class WorkManagerConfiguration(
    workerManagerFactory: AppWorkerFactory,
) : DelegatingWorkerFactory() {

    init {
        addFactory(workerManagerFactory)
    }
}
