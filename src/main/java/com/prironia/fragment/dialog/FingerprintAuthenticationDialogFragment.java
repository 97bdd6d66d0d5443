package com.prironia.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.g.a.a.b_2;
import com.g.a.h;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Dialog for fingerprint authentication. If PIN is provided in arguments, Dialog is set to encrypt
 * that PIN, otherwise it will try to obtain encrypted PIN from SharedPrefs, decrypt that PIN and
 * return it to the caller.
 * All responses to caller of this dialog are made trough {@link PinAuthenticationListener}
 */
public class FingerprintAuthenticationDialogFragment extends MaterialDialogFragment {

	/**
	 * Key whose presence in the arguments decides ENCRYPT versus DECRYPT; the stored value is only
	 * the plain PIN.
	 */
	private static final String ARGS_PIN = "ARGS_PIN";

	/**
	 * A null pin leaves the arguments unset, which makes the dialog decrypt the stored PIN instead
	 * of encrypting.
	 */
	public static FingerprintAuthenticationDialogFragment newInstance(@Nullable String pin) {
		final FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
		if (pin != null) {
			final Bundle args = new Bundle();
			args.putString(ARGS_PIN, pin);
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Inject
	SharedPreferenceWrapper sharedPreferenceWrapper;

	private PinAuthenticationListener pinAuthenticationListener;
	private State state;
	//Pin to work with
	private String pin;

	private ImageView infoIcon;
	private TextView infoText;

	private boolean showingError = false;
	private Subscription fingerprintSubscription;

	@Override
	protected View onCreateContentView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		((Application) getContext().getApplicationContext()).getApplicationComponent().inject(this);
		final View view = inflater.inflate(R.layout.fingerprint_authentication_dialogfragment, container, false);

		setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());

		infoIcon = (ImageView) view.findViewById(R.id.fingerprint_auth_icon);
		infoText = (TextView) view.findViewById(R.id.fingerprint_auth_info);
		infoText.setText(R.string.fingerprint_auth_dialogfragment_initial_info);

		retrieveArguments();

		return view;
	}

	/**
	 * Check provided arguments, if pin is provided, state is set to ENCRYPT, otherwise to DECRYPT.
	 * If no pin is provided, the encrypted pin is read from SharedPrefs.
	 */
	private void retrieveArguments() {
		// Checks for the key, not the value, so a present key always selects ENCRYPT.
		if (getArguments() != null && getArguments().containsKey(ARGS_PIN)) {
			pin = getArguments().getString(ARGS_PIN, null);
			state = State.ENCRYPT;
		} else {
			// An empty string comes back when nothing was stored, and that value is still handed
			// to the decryption reader.
			pin = sharedPreferenceWrapper.getString("PIN_ENCRYPTED", "");
			state = State.DECRYPT;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Throws if h.b reports true for this context, so the caller has to check availability
		// before showing the dialog.
		if (h.b(getContext())) {
			throw new IllegalStateException("Fingerprint authentication not available. Dialog should not be shown.");
		}

		// Each resume starts a fresh reader subscription, matching the unsubscribe in onPause.
		if (state.equals(State.DECRYPT)) {
			decryptPin(pin);
		} else {
			encryptPin(pin);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the fingerprint reader while paused; onResume always assigns the subscription
		// first, so it is set by then.
		fingerprintSubscription.unsubscribe();
	}

	public void setPinAuthenticationListener(PinAuthenticationListener pinAuthenticationListener) {
		this.pinAuthenticationListener = pinAuthenticationListener;
	}

	//Start encryption fingerprint reader
	private void encryptPin(final String pin) {
		// The encrypted value must be stored before success is reported, so the listener can rely
		// on the stored PIN already existing.
		fingerprintSubscription = h.a(getContext(), pin)
				.subscribe((fingerprintResult) -> handleFingerprintResult(fingerprintResult, () -> {
					storeEncryptedPin(fingerprintResult.d());
					fingerprintActionSucceeded(pin);
				}), this::fingerprintActionFailed);
	}

	//Start decryption fingerprint reader
	private void decryptPin(final String pin) {
		fingerprintSubscription = h.b(getContext(), pin)
				.subscribe((fingerprintResult) -> handleFingerprintResult(fingerprintResult, () -> showSuccess(fingerprintResult.d())), this::fingerprintActionFailed);
	}

	//Handles different fingerprint results and error messages
	private void handleFingerprintResult(b_2 fingerprintResult, final Action0 successAction) {
		// Result types outside these cases are ignored, and the reader keeps waiting.
		switch (fingerprintResult.b()) {
			case FAILED:
				showError(getString(R.string.fingerprint_help_failed));
				break;
			case HELP:
				showError(fingerprintResult.a());
				break;
			case AUTHENTICATED:
				// Runs only on AUTHENTICATED; FAILED and HELP just update the error UI and keep
				// the dialog open.
				successAction.call();
				break;
		}
	}

	//Stores pin encrypted in SharedPrefs
	private void storeEncryptedPin(String encryptedPin) {
		sharedPreferenceWrapper.setString("PIN_ENCRYPTED", encryptedPin);
	}

	private void showSuccess(String pin) {
		// showingError stays set once any error has shown, so every later success goes through the
		// animation.
		if (!showingError) {
			fingerprintActionSucceeded(pin);
		} else {
			infoText.setVisibility(View.GONE);
			// The icon swap happens when the first child animation ends, and the result is sent
			// when the whole set ends.
			playIconReplaceAnimation(() -> infoIcon.setImageDrawable(android.support.v4.content.b_2.getDrawable(getContext(), R.drawable.ic_fingerprint_success_full)),
					() -> fingerprintActionSucceeded(pin));
		}
	}

	//Changes icon picture to error icon and plays animation for icon
	private void showError(String message) {
		// Sticky flag that showSuccess reads to pick the animated path.
		showingError = true;

		infoText.setText(message);
		infoText.setTextColor(android.support.v4.content.b_2.getColor(getContext(), R.color.input_stroke_red));
		infoIcon.setImageDrawable(android.support.v4.content.b_2.getDrawable(getContext(), R.drawable.ic_fingerprint_error));

		//Play error animation
		final Animator errorAnimation = AnimatorInflater.loadAnimator(getContext(), R.animator.fingerprint_dialog_error_animator);
		errorAnimation.setTarget(infoIcon);
		errorAnimation.start();
	}

	//Plays fingerprint-bright to fingerprint success/error animation
	private void playIconReplaceAnimation(final Action0 actionOnAnimationInFade, final Action0 actionOnAnimationOutFade) {
		final AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.fingerprint_bright_full_animator);

		//Trigger action occurs when marks are fading
		((Animator) animatorSet.getChildAnimations().get(0)).addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				// Animation callbacks can fire after the fragment is detached, and touching views
				// or dismissing then would be invalid.
				if (isAdded()) {
					actionOnAnimationInFade.call();
				}
			}
		});

		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				if (isAdded()) {
					actionOnAnimationOutFade.call();
				}
			}
		});

		animatorSet.setTarget(infoIcon);
		animatorSet.start();
	}

	/**
	 * On fingerprint action succeeded. Dismiss dialog and return pin to listener
	 *
	 * @param pin Plain pin, either the one given for encryption or the decrypted one
	 */
	private void fingerprintActionSucceeded(String pin) {
		// Dismisses before notifying, so the listener can show other UI without this dialog still
		// on screen.
		dismiss();
		if (pinAuthenticationListener != null) {
			pinAuthenticationListener.onPinObtained(pin);
		}
	}

	/**
	 * Called when the fingerprint encryption/decryption reported an error. Dismiss dialog and
	 * return the error to listener.
	 *
	 * @param error Error response from Fingerprint scanner
	 */
	@VisibleForTesting
	void fingerprintActionFailed(final Throwable error) {
		// Any stream error ends the dialog, and retrying is left to the listener.
		dismiss();
		if (pinAuthenticationListener != null) {
			pinAuthenticationListener.onPinError(error);
		}
	}

	enum State {
		ENCRYPT, DECRYPT
	}

	public interface PinAuthenticationListener {
		/**
		 * Final result of fingerprint scan.
		 * The plain pin: in encrypt state the pin that was encrypted, otherwise the decrypted pin.
		 *
		 * @param pin Plain pin
		 */
		void onPinObtained(String pin);

		/**
		 * Called when fingerprint encryption/decryption failed.
		 *
		 * @param error Error response from Fingerprint scanner or reason for encryption/decryption error.
		 */
		void onPinError(Throwable error);

	}
}
