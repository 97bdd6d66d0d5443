/*
 * Replaces each ##us_framework## placeholder with the framework name, or with CCPA when it is
 * null.
 */
package consent.initialview

internal object FrameworkMessages {

    fun formatFrameworkMessage(message: String, framework: String?): String {
        return message.replace("##us_framework##", framework ?: "CCPA")
    }
}
