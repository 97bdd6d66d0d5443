/*
 * Converts credit balance response DTOs into domain Balance objects. convertBalances pairs each
 * balance with a legal entity by id, and toBalance builds its amounts and records in that
 * balance's currency. Missing record states and types fall back to NORMAL and OTHER.
 */
package credits.domain

import location.legalentities.LegalEntity
import model.Amount
import model.Balance
import model.Record
import model.RecordType
import model.State
import model.ofDouble
import payment.data.dto.CreditBalanceDto
import payment.data.dto.CreditBalancesResponseDto
import payment.data.dto.CreditRecordDto
import payment.data.dto.CreditRecordState
import payment.data.dto.CreditRecordType
import java.util.Currency

fun convertBalances(responseDto: CreditBalancesResponseDto, legalEntities: Set<LegalEntity>): List<Balance> {
    // A balance whose legalEntityId matches no given entity is dropped, not reported; if several
    // entities share an id, the first in the set's iteration order is used.
    return responseDto.balances.mapNotNull { balanceDto ->
        legalEntities.firstOrNull { it.id == balanceDto.legalEntityId }?.let { legalEntity ->
            balanceDto.toBalance(legalEntity)
        }
    }
}

/**
 * hasExpiringRecord is true only for a strictly positive expiringValue, so 0.0 gives false, yet
 * expiringAmount is still built from that value.
 */
fun CreditBalanceDto.toBalance(legalEntity: LegalEntity): Balance =
    Balance(
        type = type,
        amount = Amount(balance, currency),
        legalEntity = legalEntity,
        records = records.toRecords(currency),
        hasExpiringRecord = expiringValue > 0.0,
        expiringAmount = Amount(expiringValue, currency)
    )

private fun CreditRecordDto.toRecord(currency: Currency) =
    Record(
        title = name,
        availableAmount = availableValue.ofDouble(currency),
        validUntil = validUntil,
        validFrom = validFrom,
        totalAmount = totalValue.ofDouble(currency),
        state = when (state) {
            CreditRecordState.EXPIRING -> State.EXPIRING
            CreditRecordState.EXPIRED -> State.EXPIRED
            CreditRecordState.CONSUMED -> State.CONSUMED
            CreditRecordState.FUTURE -> State.FUTURE
            // ACTIVE and a missing state both become NORMAL; no dto state maps to a domain state
            // of its own name here.
            CreditRecordState.ACTIVE -> State.NORMAL
            null -> State.NORMAL
        },
        type = when (type) {
            CreditRecordType.REGISTRATION -> RecordType.REGISTRATION
            CreditRecordType.CHARGING -> RecordType.CHARGING
            CreditRecordType.FUELING -> RecordType.FUELING
            CreditRecordType.OTHER -> RecordType.OTHER
            null -> RecordType.OTHER
        }
    )

/**
 * Every record uses the parent balance's currency, not one of its own.
 */
private fun List<CreditRecordDto>.toRecords(currency: Currency): List<Record> =
    map { it.toRecord(currency) }
