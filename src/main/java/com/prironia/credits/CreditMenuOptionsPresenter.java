/*
 * Drives the country chooser in the credits options menu. Once locations have arrived and the menu
 * has been created, the legal-entity countries are narrowed to those that appear in the locations.
 * That list is stored and handed to the view, and then the model's current country is turned into
 * an index for the view's selection. Both subscriptions are created in onStart and held in the
 * composite that onStop uses. A selected spinner position is mapped back to a Country through the
 * same stored list.
 */
package com.prironia.credits;

import android.content.Context;

import com.prironia.location.Country;
import com.prironia.model.Location;
import com.prironia.provider.LocationProvider;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CreditMenuOptionsPresenter {

    private final CompositeSubscription startStopSubscriptions = new CompositeSubscription();

    private final Context context;
    private final CreditsCountryModel creditsCountryModel;
    private final LocationProvider locationProvider;

    /**
     * Emits after each spinner fill, so the default selection is looked up only once
     * filteredCountries holds the new list.
     */
    private final PublishSubject<Void> spinnerHasCountries = PublishSubject.a();
    /**
     * Emitted from onCreateOptionsMenu. combineLatest needs at least one emission from it, so the
     * spinner is not filled before the menu exists.
     */
    private final PublishSubject<Void> optionsMenuCreated = PublishSubject.a();

    // must be kept, as it's used to map the selected spinner position to its country
    private List<Country> filteredCountries = new ArrayList<>(Country.values().length);

    private CreditMenuView creditMenuView;

    public CreditMenuOptionsPresenter(Context context, CreditsCountryModel creditsCountryModel, LocationProvider locationProvider) {
        this.context = context;
        this.creditsCountryModel = creditsCountryModel;
        this.locationProvider = locationProvider;
    }

    public void onStart(CreditMenuView creditMenuView) {
        this.creditMenuView = creditMenuView;
        startStopSubscriptions.a(
                subscribeToDefaultSpinnerValue(),
                subscribeToSpinnerCountries()
        );
    }

    public void onStop() {
        startStopSubscriptions.a();
    }

    public void onCreateOptionsMenu() {
        optionsMenuCreated.onNext(null);
    }

    /**
     * position must lie within filteredCountries as last filled. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public void onCountryItemSelected(int position) {
        Country country = filteredCountries.get(position);
        creditMenuView.onMenuItemSelected(country);
    }

    private Subscription subscribeToDefaultSpinnerValue() {
        // indexOf yields -1 when the model's country is not among the filtered countries, and that
        // -1 is passed to the view unchanged.
        return spinnerHasCountries.flatMap(v -> creditsCountryModel.getCountry())
                .map(country -> filteredCountries.indexOf(country))
                .subscribe(
                        creditMenuView::setCountryChooserSelection,
                        LogWrapper::e
                );
    }

    private Subscription subscribeToSpinnerCountries() {
        // Emits again whenever new locations arrive or the menu is created again, so the countries
        // are re-filtered with the latest locations each time.
        return Observable.combineLatest(
                locationProvider.getLocations(),
                optionsMenuCreated,
                (locations, v) -> locations
        )
                .map(this::filterCountriesWhichAreNotInTheLocationsCall)
                .filter(list -> list.size() > 0)
                .observeOn(AndroidSchedulers.a())
                .doOnNext(list -> {
                    // The list is replaced in place just before the view is filled. An empty
                    // filter result never gets here, so the previous countries stay in place.
                    filteredCountries.clear();
                    filteredCountries.addAll(list);
                })
                .subscribe(this::fillSpinnerWithCountries, LogWrapper::e);
    }

    final List<Country> filterCountriesWhichAreNotInTheLocationsCall(List<Location> locations) {
        List<Country> countries = Country.getCountriesByLegalId(context);
        List<Country> availableCountries = new ArrayList<>(countries.size());

        // Keeps a country when tryFind gives a non-null result for a location whose entityId
        // equals the country's legal id. The order from getCountriesByLegalId is kept, and
        // unmatched countries are only logged.
        for (Country country : countries) {
            // Exclude countries which are not in the location call
            if (Collections3.tryFind(locations, l -> l.entityId == country.legalId.getId()) != null) {
                availableCountries.add(country);
            } else {
                LogWrapper.d("Filter country for credits spinner: " + country.name());
            }
        }

        return availableCountries;
    }

    final void fillSpinnerWithCountries(List<Country> countries) {
        // The view gets the countries before the signal fires, so the selection index computed
        // downstream refers to the list that the view now shows.
        creditMenuView.setCountries(countries);
        spinnerHasCountries.onNext(null);
    }

    interface CreditMenuView {
        void setCountries(List<Country> supportedCountries);

        void setCountryChooserSelection(int index);

        void onMenuItemSelected(Country country);
    }
}
