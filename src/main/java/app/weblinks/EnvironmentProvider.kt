package app.weblinks

class EnvironmentProvider(private val module: AppModule) : h7.e_2<Environment> {
    override fun get(): Environment {
        return provideEnvironment(module)
    }

    companion object {
        @JvmStatic
        fun create(module: AppModule): EnvironmentProvider = EnvironmentProvider(module)

        fun provideEnvironment(module: AppModule): Environment {
            // Throws with this message if the module returns null, so consumers never receive a
            // null Environment.
            return h7.i_2.c(module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
