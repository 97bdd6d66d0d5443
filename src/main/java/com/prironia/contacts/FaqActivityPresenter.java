package com.prironia.contacts;

import android.net.Uri;

import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.StringUtil;

import java.util.Locale;

/**
 * Presenter for FAQ.
 */
public class FaqActivityPresenter {

    private EnvironmentManager environmentManager;

    public FaqActivityPresenter(EnvironmentManager environmentManager) {
        this.environmentManager = environmentManager;
    }

    /**
     * Builds application FAQ link for current {@code region} and {@code product}.
     *
     * @param region  region code, upper-cased in the url.
     * @param product product code, lower-cased in the url.
     * @return url.
     */
    public String buildFaqUrl(String region, String product) {
        // Null or empty region or product throws IllegalArgumentException before any URL is built,
        // so callers must validate first.
        if (StringUtil.isNullOrEmpty(region) || StringUtil.isNullOrEmpty(product)) {
            throw new IllegalArgumentException("Not enough parameters or not all of them are valid for showing FAQ WebView");
        }

        Uri.Builder builder = new Uri.Builder();
        builder
                .scheme("https")
                .authority(environmentManager.getCurrentEnvironment().host)
                .appendPath(region.toUpperCase(Locale.US))
                .appendPath(getLanguage())
                .appendPath(product.toLowerCase(Locale.US))
                .appendPath("faq-app.html");
        return builder.build().toString();
    }

    /**
     * Uses the device default locale at call time, so the URL follows runtime locale changes.
     */
    private String getLanguage() {
        return Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
    }

}
