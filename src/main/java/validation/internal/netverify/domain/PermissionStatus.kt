/*
 * The three permission outcomes that decide between navigation, a permission request and a denial.
 */
package validation.internal.netverify.domain

internal enum class PermissionStatus {
    GRANTED,
    DENIED,
    PERMISSION_NEEDED
}
