/*
 * Shows a dialog asking the user to confirm an account upgrade for one station. It has a scrolling
 * message and a disclaimer whose legal link is built from the current environment. newInstance
 * sets the listener and station id as plain fields, not Bundle arguments. A fragment the system
 * recreates therefore has no listener, and onAttach throws. Field injection runs inside
 * onCreateContentView before environmentManager is read. Confirming reports the station id to the
 * listener and dismisses the dialog, and cancelling only dismisses it.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.StringUtil;
import com.prironia.utils.UriUtils;

import java.util.Locale;

import javax.inject.Inject;

public class UpgradeToMoovelAccountDialogFragment extends MaterialDialogFragment {

    private UpgradeToMoovelAccountListener listener;

    /**
     * Passed unchanged to the listener when the user confirms.
     */
    private int stationId;

    @Inject EnvironmentManager environmentManager;

    public static UpgradeToMoovelAccountDialogFragment newInstance(UpgradeToMoovelAccountListener listener,
                                                                   int stationId) {

        UpgradeToMoovelAccountDialogFragment instance = new UpgradeToMoovelAccountDialogFragment();

        instance.listener = listener;
        instance.stationId = stationId;

        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Every later callback needs a listener. It is lost on recreation because nothing saves
        // it.
        if (listener == null) {
            throw new IllegalStateException("Arguments are null. Did you accidentally restored state of a fragment?");
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade_to_moovel_account, parent, false);

        ((Application) getContext().getApplicationContext())
                .getApplicationComponent()
                .inject(this);

        TextView text = (TextView) view.findViewById(R.id.message);
        // Lets a long message scroll inside its own TextView.
        text.setMovementMethod(new ScrollingMovementMethod());

        TextView disclaimer = (TextView) view.findViewById(R.id.disclaimer);
        // The country is fixed, and only the language varies.
        String country = "de";

        String locale = Locale.getDefault().getLanguage();
        // Any default language other than German falls back to English, so "fr" gives "en".
        String lang = locale.equals("de") ? "de": "en";

        Uri uri = UriUtils.createUpgradeToMoovelAccountLegalUri(environmentManager.getCurrentEnvironment(), country, lang);
        setupDisclaimer(disclaimer, uri);

        setTitle(R.string.black_daltemex_upgrade_to_moovel_account_title);

        setPositiveButton(R.string.black_daltemex_upgrade_to_moovel_account_confirm, (dialog, which) -> {
            listener.onUpgradeToMoovelAccountConfirmed(stationId);
            // Dismissing with state loss allowed avoids an exception when the click arrives after
            // the activity state was saved.
            dismissAllowingStateLoss();
        });

        setNegativeButton(android.R.string.cancel, (dialog, which) -> dismissAllowingStateLoss());

        return view;
    }

    private void setupDisclaimer(TextView view, Uri uri) {
        String htmlText = getString(R.string.black_daltemex_upgrade_to_moovel_account_confirmation_message);
        String urlStr = uri.toString();

        // Passes the same URL for each of the three link arguments, so every link in the converted
        // text points to the legal page.
        htmlText = StringUtil.iosToHtml(htmlText, urlStr, urlStr, urlStr);
        view.setText(Html.fromHtml(htmlText));
        int color = ContextCompat.getColor(getContext(), R.color.primary);
        view.setLinkTextColor(color);
        // Without LinkMovementMethod the links would show in the link colour but would not respond
        // to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface UpgradeToMoovelAccountListener {
        void onUpgradeToMoovelAccountConfirmed(int stationId);
    }
}
