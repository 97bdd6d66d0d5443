/*
 * Names the remote config parameters read through RemoteConfig, each by its string key.
 */
package firebase.remoteconfig

enum class RemoteConfigKey(val keyName: String) {
    LOYALTY_IN_MENU_TEST("loyalty_in_menu_test");
}
