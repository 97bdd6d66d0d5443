/*
 * Provides the Labeled binding as a private implementation whose label is a fixed string field.
 */
package config.module

import app.overlay2.Labeled
import javax.inject.Singleton

class ConfigModule {

    @Singleton
    fun provideConfig(): Labeled = ConfigImpl()

    private class ConfigImpl : Labeled {
        private val value = "HzHCJWA5AGZvOBhUCjkpHng+VZcnLg=="

        override fun label(): String = value
    }
}
