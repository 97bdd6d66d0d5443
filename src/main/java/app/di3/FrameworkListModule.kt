/*
 * Binds the singleton list of framework Startable modules to an empty list.
 */
package app.di3

import framework.Startable
import javax.inject.Singleton

class FrameworkListModule {

    @Singleton
    fun provideFrameworkModules(): List<Startable> {
        return emptyList()
    }
}
