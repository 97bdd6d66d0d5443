/*
 * Nine countries, each tied to a display-name string resource, are split into three region lists:
 * six European, two North American and one Chinese. The account's legal entity id picks which list
 * is offered, and positionOf gives a country's index inside its own region list, so it lines up
 * with the list offered for that region.
 */
package com.prironia.credits;

import android.accounts.AccountsException;
import android.content.Context;
import android.support.annotation.StringRes;

import com.prironia.R;
import com.prironia.account.AccountUtils;
import com.prironia.account.LegalId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum Country {

    AT(R.string.country_austria),
    DE(R.string.country_germany),
    IT(R.string.country_italy),
    ES(R.string.country_spain),
    SE(R.string.country_sweden),
    NL(R.string.country_netherlands),

    CA(R.string.country_canada),
    US(R.string.country_usa),

    CN(R.string.country_china), ;


    /**
     * Each capacity matches the number of countries the static block adds, and the order of those
     * adds fixes the positions positionOf reports.
     */
    private static final ArrayList<Country> EUROPEAN_COUNTRIES = new ArrayList<>(6);
    private static final ArrayList<Country> NA_COUNTRIES = new ArrayList<>(2);
    private static final ArrayList<Country> CHINESE_COUNTRIES = new ArrayList<>(1);

    static {
        EUROPEAN_COUNTRIES.add(AT);
        EUROPEAN_COUNTRIES.add(DE);
        EUROPEAN_COUNTRIES.add(IT);
        EUROPEAN_COUNTRIES.add(ES);
        EUROPEAN_COUNTRIES.add(SE);
        EUROPEAN_COUNTRIES.add(NL);

        NA_COUNTRIES.add(CA);
        NA_COUNTRIES.add(US);

        CHINESE_COUNTRIES.add(CN);
    }

    public final int resId;

    Country(@StringRes int resId) {
        this.resId = resId;
    }

    /**
     * Returns the index within the country's region list, not the enum ordinal: US gives 1 and CN
     * gives 0. The result is -1 only when no list holds the value, as with null.
     */
    public static int positionOf(Country country) {
        if (EUROPEAN_COUNTRIES.contains(country)) {
            return EUROPEAN_COUNTRIES.indexOf(country);
        }

        if (NA_COUNTRIES.contains(country)) {
            return NA_COUNTRIES.indexOf(country);
        }

        if (CHINESE_COUNTRIES.contains(country)) {
            return CHINESE_COUNTRIES.indexOf(country);
        }

        return -1;
    }

    public static List<Country> getCountriesByLegalId(Context context) {

        Integer legalId;

        try {
            legalId = AccountUtils.getLegalEntityId(context);
        } catch (AccountsException e) {
            // If the account lookup fails, no countries are offered. Any legal id other than
            // Canada, USA or China falls through to the European list.
            return Collections.emptyList();
        }

        if (legalId.equals(LegalId.CANADA.getId()) || legalId.equals(LegalId.USA.getId())) {
            return Collections.unmodifiableList(NA_COUNTRIES);
        }

        if (legalId.equals(LegalId.CHINA.getId())) {
            return Collections.unmodifiableList(CHINESE_COUNTRIES);
        }

        return Collections.unmodifiableList(EUROPEAN_COUNTRIES);
    }
}
