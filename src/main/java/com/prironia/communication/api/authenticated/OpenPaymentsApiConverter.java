/*
 * Maps OpenPaymentDto objects to OpenPayment models one by one, keeping list order and turning the
 * three cost figures into Amounts in the DTO's currency.
 */
package com.prironia.communication.api.authenticated;

import com.prironia.communication.api.authenticated.dto.payment.OpenPaymentDto;
import com.prironia.model.Amount;
import com.prironia.model.OpenPayment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class OpenPaymentsApiConverter {

	public static List<OpenPayment> convert(List<OpenPaymentDto> dto) {
		// Presized to the input; an empty input gives an empty list.
		List<OpenPayment> openPayments = new ArrayList<>(dto.size());
		for (OpenPaymentDto openPaymentDto : dto) {
			openPayments.add(convert(openPaymentDto));
		}

		return openPayments;
	}

	private static OpenPayment convert(OpenPaymentDto dto) {
		// All three amounts share dto.currencyCode. An unknown or null code makes
		// Currency.getInstance throw, which aborts the conversion of the whole list.
		return OpenPayment.builder()
				.number(dto.number)
				.description(dto.description)
				.date(dto.dateOfService)
				.profileName(dto.profileName)
				.serviceType(dto.serviceType)
				.settlementAllowed(dto.settlement_allowed)
				.state(dto.state)
				.amountGross(new Amount(new BigDecimal(dto.cost.amountGross), Currency.getInstance(dto.currencyCode)))
				.amountNet(new Amount(new BigDecimal(dto.cost.amountNet), Currency.getInstance(dto.currencyCode)))
				.amountVat(new Amount(new BigDecimal(dto.cost.amountVat), Currency.getInstance(dto.currencyCode)))
				.build();
	}
}
