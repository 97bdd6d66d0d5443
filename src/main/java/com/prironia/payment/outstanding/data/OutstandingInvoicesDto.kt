/*
 * Top-level response wrapper holding the outstanding invoices under data.
 */
package com.prironia.payment.outstanding.data

data class OutstandingInvoicesDto(
    val data : List<OutstandingInvoiceDto>
)
