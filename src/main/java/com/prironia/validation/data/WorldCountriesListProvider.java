/*
 * Produces every two-letter country code known to the Java locale data, paired with its name in
 * the caller's locale and sorted alphabetically for that locale. loadCountries defers building the
 * list until subscription.
 */
package com.prironia.validation.data;

import com.prironia.utils.proguard.KeepNames;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

import rx.Observable;

public class WorldCountriesListProvider {
    public Observable<List<Country>> loadCountries(Locale currentLocale) {
        return Observable.fromCallable(() -> getCountries(currentLocale));
    }

    List<Country> getCountries(Locale currentLocale) {
        return buildSortedCountries(currentLocale);
    }

    @NonNull
    private List<Country> buildSortedCountries(Locale currentLocale) {
        String[] countries = Locale.getISOCountries();
        List<Country> countriesList = new ArrayList<>();

        for (String country : countries) {
            // A locale with an empty language and only the country set lets getDisplayCountry name
            // the country in currentLocale.
            Locale locale = new Locale("", country);
            String iso = locale.getDisplayCountry(currentLocale);
            countriesList.add(Country
                    .builder()
                    .isoCode(country)
                    .name(iso)
                    .build());
        }

        Collator collator = Collator.getInstance(currentLocale);
        // PRIMARY strength ignores accents and case, so in German "Österreich" sorts among the
        // names starting with O.
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(countriesList, (first, second) -> collator.compare(first.name, second.name));

        return countriesList;
    }

    /**
     * Equality and hash use only isoCode.
     */
    @EqualsAndHashCode(of = "isoCode")
    @Builder
    @KeepNames
    public static class Country {
        @NonNull
        public final String isoCode;
        @NonNull
        public final String name;
    }
}
