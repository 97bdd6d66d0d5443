package app.weblinks

class AppModule {

    /**
     * Always returns the default environment configuration.
     */
    @p8.b_2
    fun provideEnvironment(): Environment = EnvironmentConfigs.defaultEnvironment
}
