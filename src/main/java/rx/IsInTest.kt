/*
 * Caches whether org.junit.Test is on the classpath, checked once on first call.
 */
package rx

fun isInTest() = isInTestLazy.value

private val isInTestLazy = lazy {
    try {
        Class.forName("org.junit.Test")
        true
    } catch (e: Exception) {
        false
    }
}
