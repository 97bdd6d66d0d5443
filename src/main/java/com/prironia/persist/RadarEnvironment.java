/*
 * Builds radar environment specs from the radar_envs resource array and selects the current one by
 * name, matching the default_radar_env string read at construction. Every spec shares the same
 * keystore resource.
 */
package com.prironia.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.prironia.R;
import com.google.a.a.m;
import com.google.a.b.cs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RadarEnvironment {
    public static final String PREF_ENVIRONMENT = "config-fragment_use_prod_radar";
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Package-private, unlike the other fields, so code in the same package can read the default
     * name directly.
     */
    final String defaultEnvName;

    public RadarEnvironment(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.defaultEnvName = context.getString(R.string.default_radar_env);
    }

    public RadarEnvSpec getCurrentEnvironment() {
        // Selects the spec whose name equals defaultEnvName exactly, using the predicate passed to
        // cs.e.
        return cs.e(getAllEnvironments(), new m<RadarEnvSpec>() {
            @Override
            public boolean apply(RadarEnvSpec s) {
                return s.name.equals(defaultEnvName);
            }
        });
    }

    public Collection<RadarEnvSpec> getAllEnvironments() {
        List<RadarEnvSpec> cowEnvSpecIds = new ArrayList<RadarEnvSpec>();
        // Each entry of R.array.radar_envs references a string array that becomes one
        // RadarEnvSpec, in resource order; the TypedArray is recycled once all entries are
        // converted.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.radar_envs);
        for (int i = 0, il = typedArray.length(); i < il; i++) {
            String[] cowEnvSpecId = context.getResources().getStringArray(typedArray.getResourceId(i,0));
            cowEnvSpecIds.add(new RadarEnvSpec(cowEnvSpecId));
        }
        typedArray.recycle();
        return cowEnvSpecIds;
    }

    public static class RadarEnvSpec {
        public final String name;
        public final String url;
        public final String certPw;
        public final int keystoreId;

        /**
         * Takes name, url and certificate password from entries 0 to 2, so the array needs at
         * least three elements; keystoreId is always the androiddebugcert raw resource, whatever
         * the array holds.
         */
        public RadarEnvSpec(String[] cowEnvSpecId) {
            this.name              = cowEnvSpecId[0 /* radar env */];
            this.url               = cowEnvSpecId[1 /* radar url */];
            this.certPw            = cowEnvSpecId[2 /* cert pw */];
            this.keystoreId= R.raw.androiddebugcert;
        }
    }
}
