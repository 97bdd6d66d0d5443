/*
 * Holds one process-wide injection function; injector forwards its four arguments to it.
 */
@file:SuppressLint("MissingDoc")

package app.injection2

import android.annotation.SuppressLint

object AnvilInjectorHolder {
    /**
     * Must be assigned before injector runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var anvilInjector: (Any, Class<*>, Any, Class<*>) -> Unit

    fun injector(target: Any, targetClass: Class<*>, scopeSource: Any, scope: Class<*>) =
        anvilInjector(target, targetClass, scopeSource, scope)
}
