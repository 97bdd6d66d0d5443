/*
 * Pairs an account overview with the country it belongs to, with value equality over both fields
 * and null-tolerant accessors for the country's string resource id and lowercase name.
 */
package com.prironia.credits;

import com.prironia.communication.api.credit.dto.AccountOverviewDto;
import com.prironia.location.Country;

import java.beans.ConstructorProperties;
import java.util.Locale;

/**
 * Wrapper for {@link AccountOverviewDto} including {@link Country}.
 */
public final class CountryAccount {

    public final AccountOverviewDto account;
    public final Country country;

    /**
     * Names the constructor parameters so that bean-aware tools can map the properties account and
     * country onto this constructor.
     */
    @ConstructorProperties({"account", "country"})
    public CountryAccount(AccountOverviewDto account, Country country) {
        this.account = account;
        this.country = country;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CountryAccount)) return false;
        CountryAccount other = (CountryAccount) o;
        Object this$account = this.account;
        Object other$account = other.account;
        // Two null accounts count as equal. Otherwise the result depends on the account's own
        // equals.
        if (this$account == null ? other$account != null : !this$account.equals(other$account)) return false;
        Object this$country = this.country;
        Object other$country = other.country;
        if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $account = this.account;
        // Mixes each field into the hash with multiplier 59, using 43 for null. For example, with
        // both fields null this gives (1*59+43)*59+43 = 6061, which stays consistent with equals.
        result = result * PRIME + ($account == null ? 43 : $account.hashCode());
        Object $country = this.country;
        result = result * PRIME + ($country == null ? 43 : $country.hashCode());
        return result;
    }

    public Integer getCountryStringRes() {
        return country == null ? null : country.resId;
    }

    public String getCountryName() {
        // Lowercases the enum constant's name with a fixed US locale, so the result does not vary
        // with the device language.
        return country == null ? null : country.name().toLowerCase(Locale.US);
    }
}
