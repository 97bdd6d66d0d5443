/*
 * Holds one activity reference and hands it out three ways: as an Activity, as an r, and as the
 * fragment manager taken from it.
 */
package com.prironia.di.module;

import android.app.Activity;
import android.support.v4.app.r;
import android.support.v4.app.v;

public class ActivityModule {
	protected r activity;

	public ActivityModule(r activity) {
		this.activity = activity;
	}

	public Activity provideActivity() {
		return activity;
	}

	public r provideFragmentActivity() {
		return activity;
	}

	public v provideFragmentManager() {
		return activity.getSupportFragmentManager();
	}
}
