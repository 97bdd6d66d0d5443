/*
 * Opens a web page in a BaseWebActivity subclass. createIntent packs a url and a title into the
 * starting intent's extras. onCreate reads them back, sets the action bar title when both the
 * title and an action bar exist, and hands the url to alsoShowFullMobileWebsiteFrom.
 */
package com.prironia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import rx.functions.Func1;

/**
 * A simple implementation of {@link BaseWebActivity}.
 *
 * To use this, add this Activity to AndroidManifest.xml and start it with the intent built by
 * {@link #createIntent(Context, String, String)}.
 */
public class SimpleWebViewImpl extends BaseWebActivity
{
    /**
     * createIntent and onCreate both use these extra keys, so changing one side alone means
     * onCreate finds nothing under them.
     */
    private final static String WEBVIEW_URL_KEY = "WEBVIEW_URL_KEY";
    private final static String WEBVIEW_TITLE_KEY = "WEBVIEW_TITLE_KEY";

    public static Intent createIntent(Context context, String url, String title)
    {
        Intent intent = new Intent(context, SimpleWebViewImpl.class);
        intent.putExtra(WEBVIEW_URL_KEY, url);
        intent.putExtra(WEBVIEW_TITLE_KEY, title);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the intent has no extras at all, nothing is loaded and no exception is thrown.
        if (getIntent().getExtras() != null)
        {
            String url = getIntent().getExtras().getString(WEBVIEW_URL_KEY);
            String title = getIntent().getExtras().getString(WEBVIEW_TITLE_KEY);

            if (title != null && getSupportActionBar() != null)
            {
                getSupportActionBar().setTitle(title);
            }

            // A missing url stops the activity with an exception, while a missing title only
            // leaves the default action bar title.
            if (url == null)
            {
                throw new IllegalArgumentException("url provided to this webview is null");
            }

            alsoShowFullMobileWebsiteFrom(url);
        }
    }

    // accepts every url
    @Override
    protected Func1<String, Boolean> getUrlFilter()
    {
        return url -> true;
    }
}
