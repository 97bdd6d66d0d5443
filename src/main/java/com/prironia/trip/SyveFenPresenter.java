/*
 * Turns end-rental events from SyveFenModel into view actions. Between onStart and onStop it
 * subscribes to the model, and for each event it clears the pending event, removes the rental view
 * and shows a dialog whose message depends on whether the type is MANUAL.
 */
package com.prironia.trip;

import android.support.annotation.StringRes;

import com.prironia.R;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.trip.SyveFenModel.SyveFenType;

import rx.Subscription;

public class SyveFenPresenter {

	private final SyveFenModel syveFenModel;

	private SyveFenView syveFenView;

	private Subscription autoSyveFenSubscription;

	public SyveFenPresenter(SyveFenModel syveFenModel) {
		this.syveFenModel = syveFenModel;
	}

	public void onStart(SyveFenView view) {
		this.syveFenView = view;

		// The replayed, still-pending event is delivered at once on start. onStop must follow an
		// onStart, or autoSyveFenSubscription is null.
		autoSyveFenSubscription = subscribeToAutoSyveFenEvents();
	}

	public void onStop() {
		autoSyveFenSubscription.unsubscribe();
	}

	private Subscription subscribeToAutoSyveFenEvents() {
		return syveFenModel.getSyveFenObservable()
				.subscribe(ViewActionSubscriber.create(this::handleSyveFenEvent, "Failed to show end rental dialog"));
	}

	final void handleSyveFenEvent(SyveFenType syveFenType) {
		// Pushes null first so the subject stops replaying this event; otherwise a later onStart
		// would show the dialog again.
		syveFenModel.consumeSyveFenEvent();

		@StringRes int messageId = syveFenType == SyveFenType.MANUAL
				? R.string.booking_end_rental_manual_message
				: R.string.booking_end_rental_message;

		syveFenView.removeRentalView();
		syveFenView.showSyveFenDialog(messageId);
	}

	public interface SyveFenView {
		void removeRentalView();

		void showSyveFenDialog(@StringRes int messageId);
	}
}
