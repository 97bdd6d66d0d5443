/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package com.usercentrics.sdk.models.settings

class EmptySettingsHolder
