/*
 * Declares a sealed root with no members; its subclasses must share its package and module.
 */
package com.usercentrics.sdk.models.settings

sealed class SettingsBase
