/*
 * Shows one web page in a WebView inside an abstract activity, together with a progress view, a
 * retry dialog and link handling. onCreate wires up the views, the client and the dialog; a
 * subclass then calls fireUpWebView, which records the page's host and starts the load. The inner
 * client keeps a later navigation in the WebView only when the host matches and
 * isAllowedRedirection agrees, and otherwise hands it to an external ACTION_VIEW intent.
 * Main-frame errors, HTTP auth requests and SSL errors open the retry dialog.
 */
package com.prironia.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prironia.R;
import com.prironia.fragment.dialog.GeneralDialogFragment;
import com.prironia.persist.Environment;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;

import rx.functions.Func1;

/**
 * Activity configuring the base behaviour of the {@link WebView}
 */
public abstract class BaseWebViewActivity extends CowBaseActivity implements GeneralDialogFragment.DialogClickListener {

    private static final String TAG_RETRY_WEBVIEW = "TAG_RETRY_WEBVIEW";

    /**
     * Package-private so it can be assigned from outside the class; getCurrentEnvironment
     * dereferences it, so it must be set before that call.
     */
    EnvironmentManager environmentManager;

    /**
     * Returns the current {@link Environment} e.g. DEVELOPMENT, PRODUCTION.
     *
     * @return Current environment.
     */
    protected Environment getCurrentEnvironment() {
        return environmentManager.getCurrentEnvironment();
    }

    /**
     * Check if redirection is allowed, use true if you have user auth blocking in native ( with Intent usage ) and
     * don't want to override it with the web based authentication process
     */
    protected Func1<String, Boolean> isAllowedRedirection() {
        // The default rejects every URL, so even same-host links leave the WebView; a subclass
        // returns true for URLs it wants loaded in place.
        return url -> false;
    }

    /**
     * Sets the title string of the component.
     *
     * @return The title that should be displayed in the app bar.
     */
    protected String getTitleString() {
        return "";
    }

    /**
     * Class used in BaseWebViewActivity for overriding the WebViewClient's methods.
     */
    protected class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoadingVisibility(false);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            showRetryDialog();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures open the dialog; a failing image or script inside an
            // otherwise loaded page is ignored.
            if (request.isForMainFrame()) {
                showRetryDialog();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            showRetryDialog();
        }

        private boolean shouldOverrideUrlLoading(String url) {
            // fireUpWebView must have run first because originalHost is dereferenced here; a URL
            // without a host gives null and never counts as the same host.
            boolean sameHost = originalHost.equals(Uri.parse(url).getHost());

            boolean override;
            // Example: with the default predicate, a same-host link gives true && false, takes the
            // else branch and opens externally.
            if (sameHost && isAllowedRedirection().call(url)) {
                override = false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SupportLog.log(SupportLog.Scope.HTTP, "No activity to handle URL: " + url);
                }
                // The WebView load is blocked even when no activity can take the intent, so such a
                // URL is only logged and nothing opens.
                override = true;
            }

            return override;
        }
    }

    private String originalHost;

    private WebView webView;
    private View progress;

    private GeneralDialogFragment retryDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the layout is set, so an override must not look up views.
        trackAnalytics();

        setContentView(R.layout.activity_web_view);

        // setContentView must come before these lookups, and the client is installed before any
        // loadUrl so that errors from the first load already reach it.
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new BaseWebViewClient());
        progress = findViewById(R.id.progress);

        retryDialog = GeneralDialogFragment.newRetryWebViewLoadDialog();
        retryDialog.setDismissListener(dialogInterface -> finish());

        setLoadingVisibility(true);

        getSupportActionBar().setTitle(getTitleString());
    }

    protected void trackAnalytics() {
        // to be overridden
    }

    private void setLoadingVisibility(boolean loading) {
        // Loading means progress VISIBLE and WebView INVISIBLE, which keeps the WebView laid out;
        // not loading means progress GONE and WebView VISIBLE. Views already in the requested
        // state are left untouched.
        if(!alreadyProperVisibility(loading)) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            webView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private boolean alreadyProperVisibility(boolean loading) {
        return (loading && progress.getVisibility() == View.VISIBLE && webView.getVisibility() == View.INVISIBLE)
                || (!loading && progress.getVisibility() == View.GONE && webView.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns true for every item, so no menu item reaches further handlers; only Home also stops
     * the load and finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            webView.stopLoading();
            finish();
        }
        return true;
    }

    protected void fireUpWebView(String url) {
        originalHost = Uri.parse(url).getHost();
        String message = "Webview URL: " + url;
        ToastWrapper.debugToastLong(this, message);
        SupportLog.log(SupportLog.Scope.HTTP, message);
        webView.loadUrl(url);
    }

    private void showRetryDialog() {
        setLoadingVisibility(false);
        retryDialog.showIfNotShown(getSupportFragmentManager(), TAG_RETRY_WEBVIEW);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.clearCache(true);
    }

    @Override
    public void onDialogButtonClicked(String tag, GeneralDialogFragment.ButtonAction buttonAction) {
        // Any tag other than the retry tag throws IllegalStateException, so a subclass that shows
        // its own dialogs must handle their tags before delegating here.
        switch (tag) {
            case TAG_RETRY_WEBVIEW:
                // The positive button reloads the page; any other button finishes the activity.
                if (buttonAction == GeneralDialogFragment.ButtonAction.POSITIVE) {
                    setLoadingVisibility(true);
                    // The reload is posted to the WebView and runs 350 ms after the click, while
                    // the progress view is already showing.
                    webView.postDelayed(() -> {
                        webView.reload();
                    }, 350);
                } else {
                    finish();
                }
                break;
            default:
                throw new IllegalStateException("Button click received from invalid dialog tag " + tag);
        }
    }
}
