/*
 * Offers one country stream that combines the non-null countries reported by
 * CurrentCountryProvider with countries pushed manually through setCountry.
 */
package com.prironia.credits;

import com.prironia.location.Country;
import com.prironia.location.CurrentCountryProvider;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CreditsCountryModel {

    /**
     * As a PublishSubject, it delivers a setCountry value only to subscribers already present. A
     * country set before any getCountry subscription is lost.
     */
    private final PublishSubject<Country> countrySubject = PublishSubject.a();
    private final CurrentCountryProvider currentCountryProvider;

    public CreditsCountryModel(CurrentCountryProvider countryProvider) {
        currentCountryProvider = countryProvider;
    }

    public Observable<Country> getCountry() {
        return observeCountry().mergeWith(countrySubject);
    }

    public void setCountry(Country country) {
        countrySubject.onNext(country);
    }

    Observable<Country> observeCountry() {
        return currentCountryProvider.observeCountry()
                .filter(country -> country != null);
    }
}
