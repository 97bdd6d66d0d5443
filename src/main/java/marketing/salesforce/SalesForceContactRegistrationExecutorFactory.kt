/*
 * Dependency-injection factory for SalesForceContactRegistrationExecutor. create stores the two
 * providers. get() reads both providers on every call and hands the values to newInstance, which
 * builds a new executor each time.
 */
package marketing.salesforce

import account.JwtAuthPayloadSource
import app.weblinks.Environment
import dagger.internal.Factory
import javax.inject.Provider

internal class SalesForceContactRegistrationExecutorFactory(
    private val jwtPayloadProvider: Provider<JwtAuthPayloadSource>,
    private val environment: Provider<Environment>,
) : Factory<SalesForceContactRegistrationExecutor> {
    override fun get(): SalesForceContactRegistrationExecutor = newInstance(
        jwtPayloadProvider = jwtPayloadProvider.get(),
        environment = environment.get()
    )

    companion object {
        // Skips the providers when the caller already holds both dependencies.
        fun newInstance(
            jwtPayloadProvider: JwtAuthPayloadSource,
            environment: Environment
        ) = SalesForceContactRegistrationExecutor(
            jwtPayloadProvider = jwtPayloadProvider,
            environment = environment
        )

        // JvmStatic lets Java code call this as a static method.
        @JvmStatic
        fun create(
            jwtPayloadProvider: Provider<JwtAuthPayloadSource>,
            environment: Provider<Environment>
        ) = SalesForceContactRegistrationExecutorFactory(
            jwtPayloadProvider = jwtPayloadProvider,
            environment = environment
        )
    }
}
