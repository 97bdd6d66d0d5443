/*
 * Shows terms text chosen by the location's country and the device language, with a legal URI
 * built from the current environment inserted into its HTML links, and reports accept or decline
 * to a listener. The location and listener live in plain fields set only by newInstance, so a
 * fragment that the system re-creates has neither, and onAttach stops it there. The environment
 * manager is injected at the start of onCreateContentView, before the URI is built. The two
 * buttons, a cancel and a pause each end in a listener callback.
 */
package com.prironia.fragment.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.model.Location;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.UriUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AcceptTermsDialogFragment extends MaterialDialogFragment {

    /**
     * Maps a country code to its terms text; "CA_fr" is a separate key for Canada with a French
     * device language, and any code not in the map gets the "US" text.
     */
    private static final Map<String,Integer> region2text = new HashMap<String, Integer>() {{
        put("AT", R.string.dialog_content_terms_at);
        put("CA", R.string.dialog_content_terms_ca);
        put("CA_fr", R.string.dialog_content_terms_ca_fr);
        put("CN", R.string.dialog_content_terms_cn);
        put("DE", R.string.dialog_content_terms_de);
        put("DK", R.string.dialog_content_terms_dk);
        put("ES", R.string.dialog_content_terms_es);
        put("IT", R.string.dialog_content_terms_it);
        put("NL", R.string.dialog_content_terms_nl);
        put("SE", R.string.dialog_content_terms_se);
        put("US", R.string.dialog_content_terms_us);
    }};

    /**
     * Left package-private so the members injector in this package can assign it; it stays null
     * until inject runs in onCreateContentView.
     */
    EnvironmentManager environment;

    public interface AcceptTermsListener {
        void onTermsAccepted(Location location);
        void onTermsDeclined(Location location);
    }

    private Location location;
    private AcceptTermsListener listener;

    public static AcceptTermsDialogFragment newInstance(Location location, AcceptTermsListener listener) {
        AcceptTermsDialogFragment fragment = new AcceptTermsDialogFragment();
        fragment.listener = listener;
        fragment.location = location;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both fields come only from newInstance, so an instance rebuilt through the default
        // constructor reaches this check with nulls.
        if (location == null || listener == null) {
            throw new IllegalStateException("Arguments are null. Did you accidentially restored state of a fragment?");
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.content_view_modal, container, false);

        Application app = (Application) getContext().getApplicationContext();
        app.getApplicationComponent().inject(this);

        setTitle(R.string.dialog_title_terms);

        int linksTextRes;
        // Example: countryCode "CA" with language "fr" uses "CA_fr"; "CA" with "en" uses "CA"; a
        // code such as "FR", absent from the map, uses "US".
        if (location.countryCode.equals("CA") && Locale.getDefault().getLanguage().equals("fr")) {
            linksTextRes = region2text.get("CA_fr");
        } else {
            linksTextRes = region2text.containsKey(location.countryCode) ? region2text.get(location.countryCode) : region2text.get("US");
        }

        Uri uri = UriUtils.createLegalUri(environment.getCurrentEnvironment(), location);

        // The same URI is passed four times as format arguments, so the string resource can link
        // it in up to four places; the movement method below makes those links tappable.
        view.setText(Html.fromHtml(getString(linksTextRes, uri.toString(), uri.toString(), uri.toString(), uri.toString())));
        view.setMovementMethod(LinkMovementMethod.getInstance());

        setPositiveButton(R.string.dialog_accept, (dialog, which) -> {
            listener.onTermsAccepted(location);
            dismissAllowingStateLoss();
        });

        setNegativeButton(R.string.dialog_not_accept, (dialog, which) -> {
            listener.onTermsDeclined(location);
            dismissAllowingStateLoss();
        });

        return view;
    }

    // The dialog is never kept open once the fragment is paused
    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from outliving the fields that a re-created
        // fragment would not have. Like a cancel, this counts as declining, unless a button or a
        // cancel has already removed the fragment and told the listener.
        if (!isRemoving()) {
            listener.onTermsDeclined(location);
        }
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from back or an outside touch is reported as declining, just like the negative
        // button.
        listener.onTermsDeclined(location);
    }
}
