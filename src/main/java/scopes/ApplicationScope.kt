package scopes

import javax.inject.Scope

/**
 * Scope of the application component; AppInjection routes injection by it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
