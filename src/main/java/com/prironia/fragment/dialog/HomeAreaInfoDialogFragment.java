/*
 * Shows home-area info in one of two modes set by the factory used: with a listener, a 'View map'
 * button calls it; without one, a single OK button dismisses. Listener and mode are held only in
 * fields, not arguments.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;

/**
 * Displays short information about the home area
 */
public class HomeAreaInfoDialogFragment extends MaterialDialogFragment {

	private enum Mode {
		INTERACTIVE, NON_INTERACTIVE;
	}

	/**
	 * The listener goes straight into a field, not a Bundle, so a fragment recreated by the system
	 * has mode null.
	 */
	public static HomeAreaInfoDialogFragment newInstance(HomeAreaInfoListener listener) {
		final HomeAreaInfoDialogFragment instance = new HomeAreaInfoDialogFragment();
		instance.listener = listener;
		instance.mode = Mode.INTERACTIVE;

		return instance;
	}

	public static HomeAreaInfoDialogFragment newInstance() {
		final HomeAreaInfoDialogFragment instance = new HomeAreaInfoDialogFragment();
		instance.mode = Mode.NON_INTERACTIVE;

		return instance;
	}

	private HomeAreaInfoListener listener;
	private Mode mode;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Null mode means neither factory ran; INTERACTIVE also needs a listener because its
		// positive button calls it without a check.
		if (mode == null || (mode == Mode.INTERACTIVE && listener == null)) {
			throw new IllegalStateException("Arguments are null. Did you accidentially restored state of a fragment?");
		}
	}

	@Override
	protected View onCreateContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_home_area_info, container, false);

		switch (mode) {
			case INTERACTIVE:
				setPositiveButton(R.string.home_area_viewmap_button, (dialog, which) -> {
					listener.onViewMap();
					// Allowing state loss lets the dismiss go through even if the click arrives
					// after state was saved.
					dismissAllowingStateLoss();
				});

				// In interactive mode OK is the negative button, so two buttons show.
				setDismissingNegativeButton(android.R.string.ok);
				break;
			case NON_INTERACTIVE:
				setPositiveButton(android.R.string.ok, (dialog, which) -> dismissAllowingStateLoss());
				break;
		}

		return view;
	}

	/**
	 * Listener for interaction with user responding to dialog actions
	 */
	public interface HomeAreaInfoListener {

		/**
		 * Called when user pressed 'View map' button
		 */
		void onViewMap();
	}
}
