/*
 * Turns the set of contributed Startable bindings into one singleton List, ordered as the set
 * iterates.
 */
package app.di3

import framework.Startable
import javax.inject.Singleton

class AllModulesSupervisorsModule {

    @Singleton
    fun provideAllModules(
        allModulesSupervisors: Set<Startable>
    ): List<Startable> = allModulesSupervisors.toList()
}
