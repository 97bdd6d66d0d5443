/*
 * Returns a function that yields null for every string input.
 */
package push.ui

fun testPushFactory(): (String) -> PushNotification? = {
    null
}
