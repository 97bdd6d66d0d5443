/*
 * Lists the supported countries, each with a LegalId and a display-name string resource.
 * getCountriesByLegalId reads the account's legal entity id and returns the country list of the
 * matching Datacenter.
 */
package com.prironia.location;

import android.accounts.AccountsException;
import android.content.Context;

import com.prironia.R;
import com.prironia.account.AccountUtils;
import com.prironia.account.LegalId;

import java.util.Collections;
import java.util.List;

public enum Country {
    AT(LegalId.AT, R.string.country_austria),
    DE(LegalId.DE, R.string.country_germany),
    IT(LegalId.IT, R.string.country_italy),
    ES(LegalId.ES, R.string.country_spain),
    SE(LegalId.SE, R.string.country_sweden),
    NL(LegalId.NL, R.string.country_netherlands),
    CA(LegalId.CANADA, R.string.country_canada),
    US(LegalId.USA, R.string.country_usa),
    CN(LegalId.CHINA, R.string.country_china);

    public final LegalId legalId;

    public final int resId;

    public static List<Country> getCountriesByLegalId(Context context) {
        Integer legalIdInt;
        try {
            legalIdInt = AccountUtils.getLegalEntityId(context);
        } catch (AccountsException e) {
            // Without a readable legal entity id, no countries are offered.
            return Collections.emptyList();
        }

        // Canada and USA map to NA and China to CN; any other id, including ones not listed here,
        // falls back to EU. The caller gets a read-only view of the datacenter's list, not a copy.
        if (legalIdInt.equals(LegalId.CANADA.getId()) || legalIdInt.equals(LegalId.USA.getId())) {
            return Collections.unmodifiableList(Datacenter.NA.countries);
        } else if (legalIdInt.equals(LegalId.CHINA.getId())) {
            return Collections.unmodifiableList(Datacenter.CN.countries);
        } else {
            return Collections.unmodifiableList(Datacenter.EU.countries);
        }
    }

    Country(LegalId legalId, int resId) {
        this.legalId = legalId;
        this.resId = resId;
    }
}
