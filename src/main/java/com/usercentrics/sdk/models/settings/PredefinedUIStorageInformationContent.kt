/*
 * Storage-information service content: text with an optional button description.
 */
package com.usercentrics.sdk.models.settings

public class PredefinedUIStorageInformationContent(
    val content: String,
    val button: PredefinedUIStorageInformationButtonInfo?
) : PredefinedUIServiceContent()
