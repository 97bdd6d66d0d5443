/*
 * Request body that confirms an upload by its scan reference.
 */
package com.prironia.validation.netverify.data.dto

data class ConfirmUploadBody(
        val ixrerexScanReference: String
)
