package scopes

import javax.inject.Scope

/**
 * Scope of the activity component; AppInjection routes injection by it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class Injectable
