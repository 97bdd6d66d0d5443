/*
 * Lists three reasons Netverify cannot run on the current device.
 */
package validation.internal.netverify.domain

enum class NetVerifyErrors {
    VERSION_SDK_TOO_LOW_ERROR,
    DEVICE_IS_ROOTED_ERROR,
    PLATFORM_UNSUPPORTED_ERROR,

}
