/*
 * Plain value holder for a driver's accounts, PIN lock flag and optional age.
 */
package alvarix.model

data class CowDriver(
    val accounts: List<CowAccount>,
    val isPinLocked: Boolean,
    val age: Int?
)
