/*
 * Supplies the singleton Environment from EnvironmentConfigs.defaultEnvironment.
 */
package app.weblinks

class AppModule {

    @javax.inject.Singleton
    fun provideEnvironment(): Environment = EnvironmentConfigs.defaultEnvironment
}
