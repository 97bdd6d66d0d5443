package map

import java.lang.reflect.Proxy

/** An interface's instance whose calls go to [answer], with the return type's default value for null. */
inline fun <reified T> instance(crossinline answer: (String, Array<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Float.TYPE -> 0f
            java.lang.Integer.TYPE, java.lang.Long.TYPE, java.lang.Double.TYPE -> 0
            else -> null
        }
    } as T
