/*
 * Fetches free-minutes lists whenever the login state or a refresh signal emits, then prices each
 * entry with its location's currency and free-minute price. observeFreeMinutes fetches a list, or
 * yields an empty list when logged out. The constructor chain drops unchanged lists and enriches
 * new ones. Both stages push true and then false into the shared loadingSubject.
 */
package com.prironia.communication.api.authenticated;

import com.prironia.account.AccountController;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.payment.pricing.LocationsPricingProvider;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Retrieves free minutes information from API when:
 * <ul>
 * <li>new user logs in</li>
 * <li>{@link #refresh()} is triggered from the outside</li>
 * </ul>
 * <p>
 * Holds the last values and allows to listen to changes to free minutes.
 */
public class FreeMinutesProvider {

	private final LocationsPricingProvider locationsPricingProvider;

	/**
	 * Values are ignored; each emission makes combineLatest re-emit the login state, which starts
	 * a new fetch.
	 */
	private final BehaviorSubject<Long> refreshSubject = BehaviorSubject.a(0L);
	/**
	 * Keeps no last value, so isLoading subscribers see only changes made after they subscribe.
	 */
	private final PublishSubject<Boolean> loadingSubject = PublishSubject.a();
	private final Observable<List<FreeMinutes>> enrichedFreeMinutesObservable;

	public FreeMinutesProvider(AuthenticatedApiClient authenticatedApiClient,
			AccountController accountController,
			LocationsPricingProvider locationsPricingProvider) {
		this.locationsPricingProvider = locationsPricingProvider;
		// For each new list the flag goes true here, false when the unpriced list arrives, and
		// false again with prices. switchMap drops pending pricing for an older list, and
		// replay(1) gives late subscribers the latest list.
		enrichedFreeMinutesObservable =
				observeFreeMinutes(authenticatedApiClient, accountController)
						.distinctUntilChanged()
						.doOnNext(ignored -> loadingSubject.onNext(true))
						.switchMap(this::mergePricingInfoWithFreeMinutes)
						.doOnNext(ignored -> loadingSubject.onNext(false))
						.replay(1)
						.a();
	}

	final Observable<List<FreeMinutes>> mergePricingInfoWithFreeMinutes(List<FreeMinutes> freeMinutesList) {
		// For an empty list toList yields no pricings and merge returns the input, so the same
		// empty list is emitted twice.
		return Observable.from(freeMinutesList)
				.filter(minutes -> minutes.location != null)
				.flatMap(minutes -> locationsPricingProvider.requestLocationPricing((int) minutes.location.id))
				.toList()
				.map(locationPricings -> merge(locationPricings, freeMinutesList))
				.startWith(freeMinutesList);
	}

	private Observable<List<FreeMinutes>> observeFreeMinutes(AuthenticatedApiClient authenticatedApiClient, AccountController accountController) {
		// On a failed fetch, doOnError clears the flag and the error is replaced by an empty
		// stream, so no list is emitted and the last one stays current.
		return Observable.combineLatest(refreshSubject, accountController.userLoggedInObservable(), (ignored, userLoggedIn) -> userLoggedIn)
				.doOnNext(ignored -> loadingSubject.onNext(true))
				.switchMap(userLoggedIn -> userLoggedIn
						? authenticatedApiClient.getFreeMinutes()
								.doOnError(error -> loadingSubject.onNext(false))
								.onErrorResumeNext(Observable.empty())
						: Observable.just(Collections.emptyList())
				)
				.doOnNext(ignored -> loadingSubject.onNext(false));
	}

	private List<FreeMinutes> merge(List<LocationPricing> locationPricings, List<FreeMinutes> freeMinutesList) {
		// Without pricings the input list itself is returned; otherwise the new list keeps the
		// input order.
		if (!locationPricings.isEmpty()) {
			List<FreeMinutes> enrichedList = new ArrayList<>(freeMinutesList.size());

			for (FreeMinutes freeMinutes : freeMinutesList) {
				FreeMinutes enrichedFreeMinute = merge(locationPricings, freeMinutes);
				enrichedList.add(enrichedFreeMinute);
			}

			return enrichedList;
		}
		return freeMinutesList;
	}

	private FreeMinutes merge(List<LocationPricing> locationPricings, FreeMinutes freeMinutes) {
		LocationPricing pricing = findLocationPricing(freeMinutes, locationPricings);
		// Unmatched entries are returned as given; matches get the pricing's currency and
		// freeMinPrice.
		if (pricing != null) {
			return FreeMinutes.rebuildFrom(freeMinutes)
					.currency(pricing.currency)
					.value(pricing.freeMinPrice)
					.build();
		}
		return freeMinutes;
	}

	private LocationPricing findLocationPricing(FreeMinutes freeMinute, List<LocationPricing> locationPricings) {
		// The caller reads null as no pricing, both for a missing location and for no id match.
		return freeMinute.location == null
				? null
				: Collections3.tryFind(locationPricings, locationPricing -> freeMinute.location.id == locationPricing.locationId);
	}

	public Observable<List<FreeMinutes>> getFreeMinutes() {
		return enrichedFreeMinutesObservable;
	}

	public Observable<Boolean> isLoading() {
		return loadingSubject;
	}

	public void refresh() {
		refreshSubject.onNext(1L);
	}

}
