/*
 * Sealed, so all of its subclasses, such as the hyperlink content, are declared in this package
 * and module, and a when over it can be exhaustive.
 */
package com.usercentrics.sdk.models.settings

sealed class PredefinedUIServiceContent
