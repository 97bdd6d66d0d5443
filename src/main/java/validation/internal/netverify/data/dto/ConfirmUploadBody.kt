/*
 * Single required-field payload carrying one scan reference string.
 */
package validation.internal.netverify.data.dto

internal data class ConfirmUploadBody(
    val ixrerexScanReference: String
)
