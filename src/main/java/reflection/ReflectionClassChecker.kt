/*
 * Reports a class as available when Class.forName succeeds, and any Exception or LinkageError
 * yields false.
 */
package reflection

class ReflectionClassChecker : ClassChecker {

    override fun isClassAvailable(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (exception: Exception) {
            false
        } catch (error: LinkageError) {
            false
        }
    }
}
