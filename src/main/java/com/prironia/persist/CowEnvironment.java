/*
 * Resolves backend environment and location settings from app resources, default shared
 * preferences and the first device account. Environment and location specs are rebuilt from
 * resource string arrays on each lookup, then picked by name. The environment comes from a stored
 * preference or the default_env string. The location comes from an explicit code or from the
 * account's legal entity id. Stored location prefix and port preferences take precedence over
 * values derived from the account, and getCurrentEnvironment joins the chosen environment's ssl
 * endpoint with the resolved port into an EnvironmentParcelable.
 */
package com.prironia.persist;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.prironia.R;
import com.prironia.android.alvarix.model.EnvironmentParcelable;
import com.prironia.android.alvarix.model.RegionType;
import com.prironia.common.flavor.Flavor;
import com.prironia.utils.LogUtil;
import com.google.a.a.m;
import com.google.a.b.cs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Retrieves backend environments. Supports adding a port and SSL to these environments.
 */
public class CowEnvironment {
    /**
     * Environment name used when no environment preference key is stored; read once from
     * default_env at construction.
     */
    private final String defaultEnvName;
    private final SharedPreferences prefs;
    private final Context context;

    public CowEnvironment(Context context) {
        this.context = context;
        this.defaultEnvName = context.getString(R.string.default_env);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String addSsl(String cowEndpoint) {
        return "ssl://"+cowEndpoint;
    }

    private static String addPort(String cowEndpoint, int port) {
        return cowEndpoint+":"+port;
    }

    /**
     * Returns the stored prefix if non-empty. Otherwise it returns the account location's
     * locationId as a string, so a location with id 2 gives "2". It returns null when there is no
     * account.
     */
    public String getLocationPrefix() {
        String locationPrefix = getPersistedLocationPrefix();
        if (TextUtils.isEmpty(locationPrefix)) {
            // Location prefix not set in preferences; use the location of the current account
            CowLocationSpec location = getLocationFromAccount(context);
            locationPrefix = location == null ? null : String.valueOf(location.locationId);
        }
        return locationPrefix;
    }

    public String getPersistedLocationPrefix() {
        // Yields an empty string when the key is absent, which callers treat as unset.
        return prefs.getString("config-fragment_env_location_prefix", "");
    }

    /**
     * Resolution order: a non-empty stored string is parsed, so "443" gives 443 and non-numeric
     * text throws NumberFormatException. Otherwise, if the current environment sets
     * overrideLocationPort, its oAuthPort is used. Otherwise the account location's port is used,
     * or 0 when there is no account.
     */
    public int getLocationPort() {
        String locationPort = prefs.getString("config-fragment_env_location_port", null);
        if (TextUtils.isEmpty(locationPort)) {
            if (getEnvironment().overrideLocationPort) {
                return getEnvironment().oAuthPort;
            } else {
                // Port not set in preferences; use the port of the current account
                CowLocationSpec location = getLocationFromAccount(context);
                return location == null ? 0 : location.locationPort;
            }
        } else {
            return Integer.parseInt(locationPort);
        }
    }

    /**
     * Only the first account of the app's account type is consulted. Its legal-entity-id user data
     * is compared as a decimal string with the LegalId ids: "5" or "7" selects the NA location,
     * and any other value, including a missing one, selects EU. Returns null when no account
     * exists.
     */
    private CowLocationSpec getLocationFromAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.account_type));
        if (accounts.length < 1) {
            LogUtil.d("Could not retrieve the location prefix from account, because there was no account, yet.");
            return null;
        } else {
            final String legalId = accountManager.getUserData(accounts[0], "legal-entity-id");
            if (String.valueOf(LegalId.USA.getId()).equals(legalId) || String.valueOf(LegalId.CAN.getId()).equals(legalId)) {
                return getLocation("NA");
            } else {
                return getLocation("EU");
            }
        }
    }

    public boolean isDebugLogging() {
        // Debug logging is on when the preference was never set.
        return prefs.getBoolean("config-fragment_debug_logging", true);
    }

    public CowLocationSpec getLocation(final String locationCode) {
        // An empty or null code throws IllegalStateException before any resources are read; the
        // test passed to cs.e compares names exactly and is case-sensitive.
        if (TextUtils.isEmpty(locationCode))
            throw new IllegalStateException("No location code specified");

        return cs.e(getAllLocations(), new m<CowLocationSpec>() {
            @Override
            public boolean apply(CowLocationSpec cowLocationSpec) {
                return cowLocationSpec.name.equals(locationCode);
            }
        });
    }

    public CowEnvSpec getEnvironment() {
        final String envName;
        // Any stored value wins, even one that names no defined environment; default_env is used
        // only when the key is absent, and a null name returns null without reading the list.
        if (prefs.contains("config-fragment_cow_environment")) {
            envName = prefs.getString("config-fragment_cow_environment", null);
        } else {
            envName = defaultEnvName;
        }
        return envName == null ? null : cs.e(getAllEnvironments(), new m<CowEnvSpec>() {
            @Override
            public boolean apply(CowEnvSpec cowEnvSpec) {
                return cowEnvSpec.name.equals(envName);
            }
        });
    }

    public EnvironmentParcelable getCurrentEnvironment() {
        CowEnvSpec environment = getEnvironment();
        return environment == null ? null : new EnvironmentParcelable(environment.name,
                Flavor.BLUE, environment.userPrefix, environment.topicPrefix, "",
                addPort(addSsl(environment.sslEndpoint),getLocationPort()),
                null, null, environment.oAuthSecret);
    }

    public Collection<CowEnvSpec> getAllEnvironments() {
        List<CowEnvSpec> cowEnvSpecIds = new ArrayList<CowEnvSpec>();
        // R.array.envs holds references to string arrays, and each referenced array becomes one
        // CowEnvSpec in resource order; a fresh list is built on every call.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.envs);
        for (int i = 0, il = typedArray.length(); i < il; i++) {
            String[] cowEnvSpecId = context.getResources().getStringArray(typedArray.getResourceId(i,0));
            cowEnvSpecIds.add(new CowEnvSpec(cowEnvSpecId));
        }
        // The TypedArray must not be read after recycling, so every entry is converted inside the
        // loop.
        typedArray.recycle();
        return cowEnvSpecIds;
    }

    public Collection<CowLocationSpec> getAllLocations() {
        List<CowLocationSpec> cowLocSpecIds = new ArrayList<CowLocationSpec>();
        // Same pattern as getAllEnvironments, applied to R.array.locations.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.locations);
        for (int i = 0, il = typedArray.length(); i < il; i++) {
            String[]  cowLocSpecId = context.getResources().getStringArray(typedArray.getResourceId(i,0));
            cowLocSpecIds.add(new CowLocationSpec(cowLocSpecId));
        }
        typedArray.recycle();
        return cowLocSpecIds;
    }

    /**
     *
     * @return current region type of an account retrieved from local context
     */
    public RegionType getRegionType(Context context) {
        // Uses the context argument rather than the stored one; location name "EU" maps to BLUE_EU
        // and any other name to BLUE_NA, and null means no account.
        CowLocationSpec locationFromAccount = getLocationFromAccount(context);
        if (locationFromAccount == null) {
            return null;
        } else {
            return locationFromAccount.name.equals("EU") ? RegionType.BLUE_EU : RegionType.BLUE_NA;
        }
    }

    /**
     * Positional view of one environment string array, which needs at least 19 entries in the
     * order below or the constructor throws ArrayIndexOutOfBoundsException.
     */
    public static class CowEnvSpec {
        public final String name;
        public final String userPrefix;
        public final String topicPrefix;
        public final String endpoint;
        public final boolean useSsl;
        public final String sslEndpoint;
        public final int cowPort;
        public final int oAuthPort;
        public final boolean overrideLocationPort;
        public final String oAuthSecret;
        public final String oAuthKey;
        public final String oAuthAccessTokenUrl;
        public final String oAuthAuthTokenUrl;
        public final String oAuthReqTokenUrl;
        public final String oAuthCallbackUrl;
        public final Boolean oAuthUseClientCert;
        public final Boolean OAuthTrustServer;
        public final String car2goEndpoint;
        public final String specialHomeAreaEndpoint;

        /**
         * Boolean.valueOf gives true only for "true" in any letter case, so other text, including
         * empty, gives false; the port entries must be decimal integers or NumberFormatException
         * is thrown.
         */
        public CowEnvSpec(String[] cowEnvSpecId) {
            this.name                      = cowEnvSpecId[0 /* env name */];
            this.userPrefix                = cowEnvSpecId[1 /* username */];
            this.topicPrefix               = cowEnvSpecId[2 /* topic id */];
            this.endpoint                  = cowEnvSpecId[3 /* endpoint */];
            this.useSsl                    = Boolean.valueOf(cowEnvSpecId[4 /* use ssl */]);
            this.sslEndpoint               = cowEnvSpecId[5 /* ssl endpoint */];
            this.cowPort                   = Integer.parseInt(cowEnvSpecId[6 /* port */]);
            this.oAuthPort                 = Integer.parseInt(cowEnvSpecId[7 /* oauth port */]);
            this.overrideLocationPort      = Boolean.valueOf(cowEnvSpecId[8 /* override location port*/]);
            this.oAuthSecret               = cowEnvSpecId[9 /* oauth secret */];
            this.oAuthKey                  = cowEnvSpecId[10 /* oauth key */];
            this.oAuthAccessTokenUrl       = cowEnvSpecId[11 /* access url */];
            this.oAuthAuthTokenUrl         = cowEnvSpecId[12 /* auth url */];
            this.oAuthReqTokenUrl          = cowEnvSpecId[13 /* req url */];
            this.oAuthCallbackUrl          = cowEnvSpecId[14 /* callback url*/];
            this.oAuthUseClientCert        = Boolean.valueOf(cowEnvSpecId[15 /* use client cert */]);
            this.OAuthTrustServer          = Boolean.valueOf(cowEnvSpecId[16 /* trust server */]);
            this.car2goEndpoint            = cowEnvSpecId[17 /* registration api */];
            this.specialHomeAreaEndpoint   = cowEnvSpecId[18 /* special home area api */];
        }
    }

    /**
     * Needs three entries: the name matched by getLocation, a numeric id used as the location
     * prefix, and a numeric port.
     */
    public static class CowLocationSpec {
        public final String name;
        public final int locationId;
        public final int locationPort;

        public CowLocationSpec(String[] cowLocSpecId) {
            this.name = cowLocSpecId[0 /* loc prefix */];
            this.locationId = Integer.parseInt(cowLocSpecId[1 /* loc id */]);
            this.locationPort = Integer.parseInt(cowLocSpecId[2 /* port */]);
        }
    }

    /** Known legal entity ids of accounts located in North America. */
    public enum LegalId {
        USA (5),
        CAN (7);

        /**
         * Compared as String.valueOf(id) against account user data in getLocationFromAccount.
         */
        private final int id;

        private LegalId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

}
