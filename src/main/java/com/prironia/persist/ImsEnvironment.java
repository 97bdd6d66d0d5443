/*
 * Builds environment specs from the ims_envs resource array and selects the current one by
 * matching names against the default_ims_env string read at construction.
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

public class ImsEnvironment {
    public static final String PREF_ENVIRONMENT = "config-fragment_use_prod_ims_api";
    private final Context context;
    private final SharedPreferences prefs;
    private final String defaultEnvName;

    public ImsEnvironment(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.defaultEnvName = context.getString(R.string.default_ims_env);
    }

    public ImsEnvSpec getCurrentEnvironment() {
        // The current environment is the spec whose name equals defaultEnvName exactly, as tested
        // by the predicate passed to cs.e.
        return cs.e(getAllEnvironments(), new m<ImsEnvSpec>() {
            @Override
            public boolean apply(ImsEnvSpec s) {
                return s.name.equals(defaultEnvName);
            }
        });
    }

    public Collection<ImsEnvSpec> getAllEnvironments() {
        List<ImsEnvSpec> envIds = new ArrayList<>();
        // Each entry of R.array.ims_envs references a string array that becomes one ImsEnvSpec;
        // the TypedArray is recycled after the loop, so it is only read inside it.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.ims_envs);
        for (int i = 0, il = typedArray.length(); i < il; i++) {
            String[] cowIdsIds = context.getResources().getStringArray(typedArray.getResourceId(i,0));
            envIds.add(new ImsEnvSpec(cowIdsIds, defaultEnvName));
        }
        typedArray.recycle();
        return envIds;
    }

    public static class ImsEnvSpec {
        public final String name;
        public final String url;

        /**
         * Reads only entries 0 and 1, so the array needs at least two elements.
         */
        public ImsEnvSpec(String[] cowEnvSpecId, String defaultUrl) {
            this.name              = cowEnvSpecId[0 /* env name */];
            this.url               = cowEnvSpecId[1 /* url */];
        }
    }
}
