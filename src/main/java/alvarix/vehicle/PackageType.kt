/*
 * Plain enum with two constants, MINUTE and PACKAGE, and no behavior.
 */
package alvarix.vehicle

enum class PackageType {
    MINUTE,
    PACKAGE
}
