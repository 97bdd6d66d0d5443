package di

/**
 * Marks a class that the component binds as the implementation of the interface it implements.
 */
@Target(AnnotationTarget.CLASS)
annotation class AutoBind
