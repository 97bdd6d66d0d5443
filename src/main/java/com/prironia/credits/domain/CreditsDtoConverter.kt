/*
 * Maps credit DTOs from the payment layer into domain balances and records. convertBalances pairs
 * each balance DTO with a legal entity by id, and toBalance then builds the Balance. Every record
 * is converted with its balance's currency, so all amounts inside one Balance share a currency.
 * Record state and type values that are not listed fall back to NORMAL and OTHER.
 */
package com.prironia.credits.domain

import com.prironia.location.legalentities.LegalEntity
import com.prironia.model.Amount
import com.prironia.model.Balance
import com.prironia.model.Record
import com.prironia.model.RecordType
import com.prironia.model.State
import com.prironia.model.convertToAmount
import com.prironia.payment.data.dto.CreditBalanceDto
import com.prironia.payment.data.dto.CreditBalancesResponseDto
import com.prironia.payment.data.dto.CreditRecordDto
import com.prironia.payment.data.dto.CreditRecordState
import com.prironia.payment.data.dto.CreditRecordType
import java.util.Currency

// Balances whose legal entity is not in the given set are skipped.
fun convertBalances(responseDto: CreditBalancesResponseDto, legalEntities: Set<LegalEntity>): List<Balance> =
    responseDto.balances.mapNotNull { balanceDto ->
        val legalEntity = legalEntities.firstOrNull { it.id == balanceDto.legalEntityId }
        // The legal entity set is scanned once for each balance, so the cost grows with the number
        // of balances times the number of entities.
        legalEntity?.let { balanceDto.toBalance(it) }
    }

/**
 * The expiring flag is true only when expiringValue is above zero. For zero the flag is false, but
 * an expiring Amount of zero is still built.
 */
fun CreditBalanceDto.toBalance(legalEntity: LegalEntity): Balance =
    Balance(
        type,
        Amount(balance, currency),
        legalEntity,
        records.toRecords(currency),
        expiringValue > 0,
        Amount(expiringValue, currency),
    )

private fun CreditRecordDto.toRecord(currency: Currency): Record = Record(
    name,
    convertToAmount(availableValue, currency),
    validUntil,
    validFrom,
    convertToAmount(totalValue, currency),
    when (state) {
        // Any state not listed here maps to NORMAL.
        CreditRecordState.EXPIRING -> State.EXPIRING
        CreditRecordState.EXPIRED -> State.EXPIRED
        CreditRecordState.CONSUMED -> State.CONSUMED
        CreditRecordState.FUTURE -> State.FUTURE
        else -> State.NORMAL
    },
    when (type) {
        // Any type not listed here maps to OTHER.
        CreditRecordType.REGISTRATION -> RecordType.REGISTRATION
        CreditRecordType.CHARGING -> RecordType.CHARGING
        CreditRecordType.FUELING -> RecordType.FUELING
        else -> RecordType.OTHER
    }
)

private fun List<CreditRecordDto>.toRecords(currency: Currency): List<Record> = map { it.toRecord(currency) }
