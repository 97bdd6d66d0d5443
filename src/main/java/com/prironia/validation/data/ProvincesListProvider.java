/*
 * Loads the provinces of one country from a per-language JSON asset and returns them as pairs of
 * ISO code and name. loadProvinces defers the work until subscription, readProvincesJson picks and
 * reads the asset, and parseProvinces extracts the entry for the given country. The asset text is
 * kept in an in-memory map keyed by asset path, so each provider instance reads a language's file
 * only once.
 */
package com.prironia.validation.data;

import android.content.Context;

import com.prironia.utils.proguard.KeepNames;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public class ProvincesListProvider {
    /**
     * Keyed by the requested language's asset path even when the US file was read instead, so a
     * missing language keeps getting the fallback text without the open being retried.
     */
    private final Map<String, String> provincesCache = new HashMap<>();
    private Context context;
    private static final Locale usLocale = Locale.US;

    public ProvincesListProvider(Context context) {
        this.context = context;
    }

    /**
     * Nothing is read until subscription, and an IOException or JSONException from the read
     * arrives as the Single's error.
     */
    public Single<List<Province>> loadProvinces(@NonNull WorldCountriesListProvider.Country country, @NonNull Locale targetLanguageLocale) {
        return Single.fromCallable(() -> readProvinces(targetLanguageLocale, country));
    }

    List<Province> readProvinces(Locale targetLanguageLocale, WorldCountriesListProvider.Country country) throws IOException, JSONException {
        return parseProvinces(country, readProvincesJson(targetLanguageLocale));
    }

    @NonNull
    private static List<Province> parseProvinces(@NonNull WorldCountriesListProvider.Country country, String provincesJson) throws JSONException {
        List<Province> provincesList = new ArrayList<>();
        JSONObject json = new JSONObject(provincesJson);
        JSONObject countryProvincesJson = null;
        try {
            // The top-level keys are upper-case country codes, and a country missing from the file
            // yields an empty list instead of an exception.
            countryProvincesJson = json.getJSONObject(country.isoCode.toUpperCase());
        } catch (JSONException ignored) {}

        if (countryProvincesJson != null) {
            // Each key of the country object is a province code and its value is the display name.
            for (Iterator<String> iter = countryProvincesJson.keys(); iter.hasNext(); ) {
                String provinceISOCode = iter.next();
                provincesList.add(Province
                        .builder()
                        .isoCode(provinceISOCode)
                        .name(countryProvincesJson.getString(provinceISOCode))
                        .build());
            }
        }

        return provincesList;
    }

    private String readProvincesJson(@NonNull Locale targetLanguageLocale) throws IOException {
        String assetPath = assetPath(targetLanguageLocale);
        if (!provincesCache.containsKey(assetPath)) {
            StringBuilder sb = new StringBuilder();

            InputStream inputStream = null;
            try {
                inputStream = context.getAssets().open(assetPath);
            } catch (IOException ignore) {}

            // No asset for the requested language: fall back to the US locale's file
            if (inputStream == null) {
                // If this asset is also missing, the IOException propagates and nothing is cached.
                inputStream = context.getAssets().open(assetPath(usLocale));
            }
            BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // Lines are joined without separators, which still parses because newlines are only
            // whitespace between JSON tokens.
            while ((line = bReader.readLine()) != null) {
                sb.append(line);
            }
            bReader.close();
            provincesCache.put(assetPath, sb.toString());
            return sb.toString();
        } else {
            return provincesCache.get(assetPath);
        }
    }

    @NonNull
    private static String assetPath(@NonNull Locale targetLanguageLocale) {
        // Only the language part is used, lower-cased, so Locale("de", "AT") maps to
        // data/provinces/provinces_de.json and Locale.US maps to provinces_en.json.
        return "data/provinces/provinces_" + targetLanguageLocale.getLanguage().toLowerCase() + ".json";
    }

    /**
     * Equality and hash use only isoCode, so two provinces with the same code but different names
     * are equal.
     */
    @ToString
    @EqualsAndHashCode(of = "isoCode")
    @Builder
    @KeepNames
    public static class Province {
        @NonNull
        public final String isoCode;
        @NonNull
        public final String name;
    }
}
