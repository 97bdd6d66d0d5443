/*
 * Holds a version code together with a dismissal timestamp.
 */
package update

data class AppUpdateDismissedInfo(val versionCode: Int, val dismissalTimestamp: Long)
