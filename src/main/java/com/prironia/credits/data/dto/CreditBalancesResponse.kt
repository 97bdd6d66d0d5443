/*
 * Wraps the list of credit balances as one Serializable record.
 */
package com.prironia.credits.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreditBalancesResponse(
        val balances: List<CreditBalanceDto>
) : Serializable
