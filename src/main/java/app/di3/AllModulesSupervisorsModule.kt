package app.di3

import framework.Startable
import javax.inject.Singleton as Provides

class AllModulesSupervisorsModule {

    /**
     * Copies the multibound set into a list whose order follows the set's iteration.
     */
    @Provides
    fun provideAllModules(
        allModulesSupervisors: Set<Startable>
    ): List<Startable> = allModulesSupervisors.toList()
}
