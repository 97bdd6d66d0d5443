/*
 * Builds a RegionPresenter from three injected sources, creating a new presenter on every get()
 * call; nothing is resolved until then.
 */
package com.prironia.location;

import a.a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class RegionPresenter_Factory implements b_2<RegionPresenter> {

	private final a_2<RegionModel> regionModelProvider;
	private final a_2<AccountController> accountControllerProvider;
	private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

	public RegionPresenter_Factory(
			a_2<RegionModel> regionModelProvider,
			a_2<AccountController> accountControllerProvider,
			a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
		// These null checks run only when the JVM has assertions enabled.
		assert regionModelProvider != null;
		this.regionModelProvider = regionModelProvider;
		assert accountControllerProvider != null;
		this.accountControllerProvider = accountControllerProvider;
		assert sharedPreferenceWrapperProvider != null;
		this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
	}

	@Override
	public RegionPresenter get() {
		// Each call resolves all three sources again and returns a new presenter, with arguments
		// in the constructor's order.
		return new RegionPresenter(
				regionModelProvider.get(),
				accountControllerProvider.get(),
				sharedPreferenceWrapperProvider.get());
	}

	public static b_2<RegionPresenter> create(
			a_2<RegionModel> regionModelProvider,
			a_2<AccountController> accountControllerProvider,
			a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {
		return new RegionPresenter_Factory(
				regionModelProvider,
				accountControllerProvider,
				sharedPreferenceWrapperProvider);
	}
}
