/*
 * Sealed marker type for the kinds of body a predefined UI card holds.
 */
package com.usercentrics.sdk.models.settings

public sealed interface PredefinedUICardBody
