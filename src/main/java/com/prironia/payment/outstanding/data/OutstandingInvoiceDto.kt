/*
 * One outstanding invoice as parsed JSON: identifier, attributes and metadata.
 */
package com.prironia.payment.outstanding.data

data class OutstandingInvoiceDto(
    val id: Int,
    val attributes: OutstandingInvoiceAttributesDto,
    val meta: OutstandingInvoiceMetaDto
)
