/*
 * Declares one check that answers, for a class name, whether the class is available.
 */
package reflection

interface ClassChecker {

    fun isClassAvailable(className: String): Boolean
}
