/*
 * Error for an unsupported feature, naming the given variant in its message and passing no cause.
 */
package com.usercentrics.sdk.errors

internal class FeatureNotSupportedException(variant: String) :
    UsercentricsException(message = "This feature is not supported for $variant.")
