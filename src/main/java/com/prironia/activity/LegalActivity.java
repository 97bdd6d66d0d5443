/*
 * Shows the legal information page in a WebView. The activity passes itself as the callback to
 * fetchLegalInformation: on success the response body is loaded with the response URL's directory
 * as base, and on failure a bundled asset page is loaded instead. In both cases the library and
 * license asset pages are spliced in at a marker comment. After the first page load the
 * WebViewClient adds top padding through JavaScript and flips the view switcher, and it hands
 * links with any scheme other than http or https to an ACTION_VIEW intent.
 */
package com.prironia.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

import com.prironia.R;
import com.prironia.communication.api.legal.LegalService;
import com.prironia.utils.Logger;
import com.prironia.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LegalActivity extends BaseActivity2 implements Callback<Response> {

    private WebView webView;

    LegalService legalService;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Injection has to happen before legalService is used a few lines below.
        getComponent().inject(this);
        setTitle(R.string.imprint_title);
        setContentView(R.layout.activity_webview);

        webView = (WebView)findViewById(R.id.layout_webview_web_view);

        webView.setWebViewClient(new ExternalLinkClient());
        // JavaScript is enabled so that the padding script from applyContentPadding can run inside
        // the page.
        webView.getSettings().setJavaScriptEnabled(true);

        legalService.fetchLegalInformation(this);

        // Each showNext call flips the ViewSwitcher to its other child; it is called again once
        // the page finishes loading.
        showContent();
    }

    @Override
    public void success(Response response, Response response2) {
        showLegalContent(response, response2);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyContentPadding() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int paddingPx = getResources().getDimensionPixelSize(R.dimen.space_small);
        // Converts the pixel dimension back to dp for the CSS value. For example, 24 px at density
        // 3.0 gives 8.0, written as '8.0px'.
        float paddingDpi = paddingPx / displayMetrics.density;

        WebView wv = (WebView)findViewById(R.id.layout_webview_web_view);
        // Only the first element with class content is padded, so the page has to contain such an
        // element.
        String js = "document.getElementsByClassName('content')[0].style.paddingTop='" + paddingDpi + "px'";
        // evaluateJavascript exists only from KitKat on; older versions run the same script
        // through a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.evaluateJavascript(js, null);
        } else {
            wv.loadUrl("javascript:" + js);
        }
    }

    private void showContent() {
        ViewSwitcher vs = (ViewSwitcher)findViewById(R.id.content_container);
        vs.showNext();
    }

    public void showLegalContent(Response response, Response response2) {
        StringBuilder legal = new StringBuilder();

        try {
            // Lines are joined without their line breaks. On a read error the exception is logged
            // and whatever text was read so far is still displayed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                legal.append(line);
            }
        } catch (IOException ioe) {
            Logger.log(ioe);
        }

        Uri uri = Uri.parse(response.getUrl());
        // Drops the last path segment so that relative links in the page resolve against its
        // directory. For example, segments a, b, legal.html become the path a/b, and a slash is
        // appended when loading.
        List<String> pathSegments = uri.getPathSegments().subList(0, uri.getPathSegments().size() - 1);
        String path = StringUtil.join("/", pathSegments);
        uri = uri.buildUpon().path(path).build();

        String withAck = insertAcknowledgements(legal.toString());
        webView.loadDataWithBaseURL(uri.toString() + "/", withAck, "text/html", "UTF-8", "about:blank");
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Fallback content packaged with the app; relative references in it resolve against the
        // asset folder given as base URL.
        String filename = "legal/legal_information.html";
        String legalInformation = readAsset(filename);
        webView.loadDataWithBaseURL("file:///android_asset/", insertAcknowledgements(legalInformation), "text/html", "UTF-8", "about:blank");
    }

    private String readAsset(String path) {
        StringBuilder legal = new StringBuilder();
        try {
            InputStream in = getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                legal.append(line);
            }

        } catch (IOException ioe) {
            // Read failures are rethrown unchecked, so they propagate out of whichever callback
            // called readAsset.
            throw new RuntimeException(ioe);
        }
        return legal.toString();
    }

    private String insertAcknowledgements(String legal) {
        String libraries = readAsset("legal/libraries.html");
        String licenses = readAsset("legal/licenses.html");
        // Both asset pages are read on every call; if the marker comment is absent, the text is
        // returned unchanged.
        return legal.replace("<!-- #ACKNOWLEDGEMENTS -->", libraries + licenses);
    }


    private class ExternalLinkClient extends WebViewClient {
        /**
         * Limits the padding and the view switch to the first finished load, since each further
         * showNext call would flip the switcher again.
         */
        private boolean pageLoaded = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!pageLoaded) {
                pageLoaded = true;
                applyContentPadding();
                showContent();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links stay in the WebView, because returning false lets it load them;
            // any other scheme is handed to the system with ACTION_VIEW.
            boolean url_is_local = url.startsWith("http:");
            url_is_local |= url.startsWith("https:");

            if (!url_is_local) {
                Intent externalPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(externalPageIntent);
                return true;
            }

            return false;
        }

    }

}
