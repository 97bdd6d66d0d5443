/*
 * Reads the list of environments from an Android resource array and picks one according to the
 * region stored in preferences. The constructor checks the resource layout at startup, and each
 * later lookup rebuilds the full list from resources. getCurrentEnvironment maps the stored region
 * to a default environment name, then searches the list for that name, falling back to the default
 * name when the search fails.
 */
package com.prironia.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.prironia.R;
import com.prironia.location.Region;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class EnvironmentManager {

    private final Context context;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private final SharedPreferences prefs;

    public EnvironmentManager(Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.context = context;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each entry of this array refers to another string-array resource that describes one
        // environment.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.environments);
        if (typedArray.length() <= 0) {
            throw new RuntimeException("The array of environments must not be empty. please setup a list of environments: \"<array name=\"environments\"> ... </array> containing at least on element");
        }
        final String[] envArray = context.getResources().getStringArray(typedArray.getResourceId(0, 0));
        // Only the first entry is checked here, so a malformed later entry only surfaces when the
        // list is built.
        if (envArray.length != 16) {
            throw new RuntimeException("Your environment is not setup correctly. please consult environments.xml and use the scheme provided in the comments there.");
        }
        typedArray.recycle();
    }

    public List<Environment> getAllEnvironments() {
        List<Environment> environmentList = new ArrayList<Environment>();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.environments);

        // Builds one Environment per referenced array, in resource order, on every call.
        for (int i = 0; i < typedArray.length(); i++) {
            final String[] envArray = context.getResources().getStringArray(typedArray.getResourceId(i, 0));
            environmentList.add(new Environment(envArray));
        }

        typedArray.recycle();

        return environmentList;
    }

    public Environment getCurrentEnvironment() {
        return getEnvironmentByName(getEnvironmentName());
    }

    private Environment getEnvironmentByName(final String name) {
        final List<Environment> envs = getAllEnvironments();
        Environment result = Collections3.tryFind(envs, new Func1<Environment, Boolean>() {
            @Override
            public Boolean call(Environment environment) {
                return environment.name.equals(name);
            }
        });

        // A name with no match is replaced by the default environment name and looked up again.
        if (result == null) {
            LogWrapper.e("Selected environment not found, defaulting to SL-PROD.");
            result = getEnvironmentByName(context.getString(R.string.sl_env_default));
        }

        return result;
    }

    private String getEnvironmentName() {
        /*
         * No environment was explicitly selected.
		 */
        if (!sharedPreferenceWrapper.contains("SELECTED_REGION")) {
            LogWrapper.w("No environment was selected, defaulting to SL-PROD.");
            SupportLog.log(SupportLog.Scope.HTTP, "No environment was selected, defaulting to SL-PROD.");
            return context.getString(R.string.sl_env_default);
        }

        // Only two outcomes exist: the China default name when the stored region is a China
        // region, otherwise the general default name.
        return Region.isChina(Region.valueOf(sharedPreferenceWrapper.getString("SELECTED_REGION", ""))) ? context.getString(R.string.cn_env_default) : context.getString(R.string.sl_env_default);
    }

}
