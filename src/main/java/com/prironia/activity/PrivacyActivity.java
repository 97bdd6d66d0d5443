/*
 * Shows the privacy page in a WebView and lets the user opt out of analytics. onCreate fills api
 * and preferences through injection, then asks the server through api for a page in the device
 * language, with this activity as the callback. success loads the returned URL when it looks like
 * a privacy page. failure walks the state field from the language-specific request to an English
 * request, and then to a bundled asset. The ViewSwitcher advances once in onCreate and once more
 * when the first page finishes, at which point the page's bottom padding is set to the checkbox
 * height.
 */
package com.prironia.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ViewSwitcher;

import com.a.a.ce;
import com.a.a.x;
import com.prironia.R;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.StringUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrivacyActivity extends BaseActivity implements Callback<Response> {

    StaticFilesApi api;

    SharedPreferenceWrapper preferences;

    private WebView webView;

    /**
     * Starts at the language-specific attempt; failure moves it to the English attempt and nothing
     * moves it back, so every later failure goes straight to the bundled file.
     */
    private State state = State.TRY_SPECIFIC_REMOTE;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before api or preferences is touched below, because both stay null until
        // injection fills them.
        getActivityComponent().inject(this);

        setTitle(R.string.settings__impressum_and_privacy__title);
        setContentView(R.layout.activity_privacy);

        webView = (WebView) findViewById(R.id.activity_agb_webView);
        webView.setWebViewClient(new WebViewClientImpl());
        webView.getSettings().setJavaScriptEnabled(true);

        String language = getLanguage();

        api.checkPrivacyExisting(language, this);

        /**
         * Analytics opt-out set up
         */
        final CheckBox analyticsCheckBox = (CheckBox) findViewById(R.id.activitiy_privacy__analytics_optout);
        // The saved value is applied before the listener is attached, so restoring it neither
        // writes the preference back nor fires an opt-in or opt-out event.
        analyticsCheckBox.setChecked(preferences.getBoolean("DISABLE_ANALYTICS", false));
        analyticsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            /** store opt-out value in shared preferences */
            preferences.setBoolean("DISABLE_ANALYTICS", isChecked);
            /** Mobile privacy specific event tracking */
            x.a(isChecked ? ce.MOBILE_PRIVACY_STATUS_OPT_OUT : ce.MOBILE_PRIVACY_STATUS_OPT_IN);
        });

        // A ViewSwitcher holds two children and each showNext moves to the other one, so this call
        // and the one after the first page load cancel each other out.
        showNextView();
    }

    final void showNextView() {
        ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.activity_agb_switcher);
        switcher.showNext();
    }

    @Override
    public void success(final Response response, final Response response2) {
        String url = response2.getUrl();

        // A response URL containing "privacy", such as one ending in privacy_de.html, is loaded. A
        // null or empty URL, or one without that word, is handled exactly like a failed request,
        // so it advances the fallback chain.
        if (isValidPrivacyUrl(url)) {
            webView.loadUrl(url);
        } else {
            failure(null);
        }
    }

    private boolean isValidPrivacyUrl(String url) {
        return !StringUtil.isNullOrEmpty(url) && url.contains("privacy");
    }

    @Override
    public void failure(final RetrofitError error) {
        // Example for language "de": a first failure asks the server again with "en". A second
        // failure looks for privacy_de.html in the privacy asset folder and, if it is absent,
        // loads privacy_en.html from the same folder instead.
        if (State.TRY_SPECIFIC_REMOTE == state) {
            state = State.TRY_FALLBACK_REMOTE;
            api.checkPrivacyExisting("en", this);
        } else if (State.TRY_FALLBACK_REMOTE == state) {
            // fall back to a bundled local file

            List<String> files = null;

            try {
                files = Arrays.asList(getResources().getAssets().list("privacy"));
            } catch (final IOException e) {
                // An unreadable asset folder cannot be recovered from here; it is rethrown
                // unchecked and propagates out of the callback.
                throw new RuntimeException(e);
            }

            if (files.contains(String.format("privacy_%s.html", getLanguage()))) {
                webView.loadUrl(String.format("file:///android_asset/%s/%s", "privacy",
                        String.format("privacy_%s.html", getLanguage())));
            } else {
                webView.loadUrl(String.format("file:///android_asset/%s/%s", "privacy",
                        String.format("privacy_%s.html", "en")));
            }
        }
    }

    private String getLanguage() {
        // Lowercasing with Locale.ENGLISH keeps the code independent of the device's own case
        // rules, such as the Turkish dotless i, so it matches the asset file names.
        return Locale.getDefault().
                getLanguage().
                toLowerCase(Locale.ENGLISH);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void updateContentPadding() {
        final View analyticsCheckBox = findViewById(R.id.activitiy_privacy__analytics_optout);
        final WebView webView = (WebView) findViewById(R.id.activity_agb_webView);

        // With a checkbox 120 pixels tall, the script sets paddingBottom='120px' on the first
        // element of class content. A page without such an element makes the script fail inside
        // the page, and the padding stays unchanged.
        final String updateScript = "document.getElementsByClassName('content')[0].style.paddingBottom='" +
                analyticsCheckBox.getHeight() + "px'";
        // evaluateJavascript exists only from KitKat on; older versions run the same script by
        // loading it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(updateScript, null);
        } else {
            webView.loadUrl("javascript:" + updateScript);
        }
    }

    enum State {
        TRY_SPECIFIC_REMOTE,
        TRY_FALLBACK_REMOTE
    }

    class WebViewClientImpl extends WebViewClient {

        private boolean hasInitiallyLoaded = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //don't hide layout when user clicks on a link to a new page later
            if (!hasInitiallyLoaded) {
                // The flag lives as long as this client, so the padding update and the switcher
                // toggle happen for the first finished page only.
                hasInitiallyLoaded = true;
                updateContentPadding();
                showNextView();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            boolean override = false;
            // Links with other schemes, such as mailto: or tel:, go to another app through a view
            // intent, and returning true stops the WebView from loading them. http and https links
            // return false, so the WebView loads them itself.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                override = true;
            }
            return override;
        }
    }

}
