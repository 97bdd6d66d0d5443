/*
 * Immutable credit package built from a transfer object plus a currency, with its status parsed
 * from text and helpers for activity and expiry.
 */
package com.prironia.model;

import com.prironia.communication.api.credit.dto.CreditPackageDto;
import com.prironia.utils.StringUtil;
import com.prironia.utils.proguard.KeepNames;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.ToString;

/**
 * Lombok's constructor takes the fields in declaration order, which create relies on; toString
 * shows only balance and description.
 */
@KeepNames
@AllArgsConstructor
@ToString(of = {"balance", "description"})
public class CreditPackage {

    @KeepNames
    public enum PackageStatus {
        UNKNOWN,
        ACTIVE,
        EXPIRED,
        DELETED,
        CONSUMED;

        /**
         * Matches case-insensitively against constant names, and null, empty or unmatched text
         * gives UNKNOWN, so "active" yields ACTIVE and "pending" yields UNKNOWN.
         */
        public static PackageStatus fromString(String value) {
            if (!StringUtil.isNullOrEmpty(value)) {
                for (PackageStatus packageStatus : PackageStatus.values()) {
                    if (packageStatus.name().equalsIgnoreCase(value)) {
                        return packageStatus;
                    }
                }
                return UNKNOWN;
            } else {
                return UNKNOWN;
            }
        }
    }

    public final String currency;

    public final double balance;

    public final String description;

    public final String packageId;

    public final PackageStatus status;

    public final ZonedDateTime validFrom;

    public final ZonedDateTime validTo;

    public final double value;

    public static CreditPackage create(String currency, CreditPackageDto creditPackageDto) {
        return new CreditPackage(
            currency,
            creditPackageDto.balance,
            creditPackageDto.description,
            creditPackageDto.packageId,
            PackageStatus.fromString(creditPackageDto.status),
            creditPackageDto.validFrom,
            creditPackageDto.validTo,
            creditPackageDto.value
        );
    }

    public boolean isExpiring() {
        // The current time is read separately for each of the two checks.
        ZonedDateTime current = ZonedDateTime.now();
        return validTo.b(current) &&
            !LocalDate.from(ZonedDateTime.now()).e(5L)
                .c(LocalDate.from(validTo));
    }

    public boolean isActive() {
        // Any status other than ACTIVE, including UNKNOWN, counts as inactive.
        return status == PackageStatus.ACTIVE;
    }
}
