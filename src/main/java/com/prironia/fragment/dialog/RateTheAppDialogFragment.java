/*
 * Asks the user for a star rating and then turns the same dialog into a follow-up step. The first
 * step shows the rating bar and a prompt. Choosing 1 to 5 stars replaces the prompt, hides the bar
 * and sets a positive button. That button sends low ratings (1 or 2) to the host's contact screen
 * and higher ones to the app's store page. The host activity must implement FeedbackListener.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.utils.IntentUtils;

public class RateTheAppDialogFragment extends MaterialDialogFragment {

    private FeedbackListener listener;
    private TextView ratingMessage;
    private RatingBar ratingBar;

    public RateTheAppDialogFragment() {
    }

    public static RateTheAppDialogFragment newInstance() {
        return new RateTheAppDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without the interface fails at attach time with ClassCastException, rather than
        // later when a button is clicked.
        if (!(activity instanceof FeedbackListener)) {
            throw new ClassCastException(activity + " must implement FeedbackListener listener");
        }
        listener = (FeedbackListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity once detached.
        listener = null;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup contentContainer, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903132, contentContainer, false);
        // With a null listener, this button simply dismisses the dialog.
        setNegativeButton(getString(2131296685), null);
        ratingMessage = (TextView) view.findViewById(R.id.message_text);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        ratingMessage.setText(2131296748);

        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {

            // A rating of 0 is ignored. Other values are truncated by the cast, so 3.5 becomes 3.
            if (rating > 0) {
                updateDialogForRating((int) rating);
            }
        });

        return view;
    }

    private void updateDialogForRating(final int rating) {
        String dialogText = "";
        String positiveButtonText = "";

        switch (rating) {
            case 1:
                dialogText = getString(2131296653);
                positiveButtonText = getString(2131296363);
                break;
            case 2:
                dialogText = getString(2131296779);
                positiveButtonText = getString(2131296363);
                break;
            case 3:
                dialogText = getString(2131296768);
                positiveButtonText = getString(2131296686);
                break;
            case 4:
                dialogText = getString(2131296470);
                positiveButtonText = getString(2131296686);
                break;
            case 5:
                dialogText = getString(2131296468);
                positiveButtonText = getString(2131296686);
                break;
            default:
                dismissAllowingStateLoss();
        }

        ratingMessage.setText(dialogText);
        ratingBar.setVisibility(View.GONE);
        // The view exists by now, so this call and the next redraw the buttons at once. rating is
        // captured by the lambda: for example, 2 leads to the contact screen and 3 to the store
        // page.
        setPositiveButton(positiveButtonText, (dialog, which) -> {
            if (rating <= 2) {
                showContactActivity();
            } else {
                launchPlayStore();
            }
        });
        // This replaces the first step's negative button; its null listener still makes it
        // dismiss.
        setNegativeButton(android.R.string.cancel, null);
    }

    private void showContactActivity() {
        // The listener was set in onAttach and is not null while the fragment is attached.
        listener.onShowContactActivitySelected();
        dismissAllowingStateLoss();
    }

    private void launchPlayStore() {
        IntentUtils.showApplicationStorePage(getActivity());
        dismissAllowingStateLoss();
    }

    public interface FeedbackListener {

        void onShowContactActivitySelected();
    }
}
