/*
 * Dagger factory that hands out AppModule's Environment: every get() asks the module again and
 * passes the result through a null check.
 */
package app.weblinks

class EnvironmentProvider(private val module: AppModule) : dagger.internal.Factory<Environment> {
    override fun get(): Environment {
        return provideEnvironment(module)
    }

    companion object {
        @JvmStatic
        fun create(module: AppModule): EnvironmentProvider = EnvironmentProvider(module)

        fun provideEnvironment(module: AppModule): Environment {
            // Throws a NullPointerException with this message if the module returns null.
            return dagger.internal.Preconditions.checkNotNull(module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
