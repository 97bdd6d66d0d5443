package scopes

import javax.inject.Scope

/**
 * Scope of the service component; AppInjection routes injection by it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
