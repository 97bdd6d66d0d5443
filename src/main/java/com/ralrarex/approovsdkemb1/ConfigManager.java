package com.ralrarex.approovsdkemb1;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of configuration management.
 * <p>
 * The initial configuration is either a short '#' separated string (account id, public key hash and optionally
 * the primary domain and failover URL) or a signed JSON payload. Later updates are signed JSON payloads that must be
 * compatible with the initial configuration and carry an acceptable version.
 */
class ConfigManager {
    /**
     * Status of the configuration
     */
    enum ConfigStatus {
        /**
         * Changes only from Initial to Checked, from Checked or Initial to Updated, and from
         * Updated back to Checked.
         */
        Initial,    // Not yet checked
        Checked,    // The configuration has been checked or read
        Updated     // The configuration has been updated and not yet read
    }

    /**
     * Object to listen for config changes reported via onConfigUpdated.
     */
    static abstract class ConfigListener {
        /**
         * Called any time the config has been updated.
         *
         * @param manager reference to update manager
         */
        abstract void onConfigUpdated(ConfigManager manager);
    }

    private ConfigSnapshot initialConfig;     // Initial configuration
    private ConfigSnapshot currentConfig;     // Current configuration
    /**
     * Stays null until getPinsForType is first called, and shouldUpdate never asks for an update
     * before then.
     */
    private ConfigVersion pendingVersion;     // Version in use when the pins were last fetched
    private String rawConfig;                 // Overall configuration, either as fetched from the remote, or the
    //initial configuration string
    private String initialConfigString;       // Configuration string passed in at construction
    private int minVersion;                   // Minimum version
    private List<ConfigListener> listeners;
    private ConfigStatus status;
    private NetworkClient store;
    private DebugLogger reporter;

    /**
     * configString is only kept for getInitialConfigString. initConfig alone decides the initial
     * configuration.
     */
    ConfigManager(DebugLogger reporter, String initConfig, String configString, NetworkClient store) {
        this.reporter = reporter;
        this.initialConfigString = configString;
        this.store = store;
        listeners = new ArrayList<ConfigListener>();
        status = ConfigStatus.Initial;
        pendingVersion = null;
        minVersion = 0;

        // An empty string is rejected here. A null one would throw NullPointerException on
        // length().
        if (initConfig.length() == 0) {
            throw new IllegalArgumentException("Initial configuration is empty");
        }

        if (initConfig.charAt(0) == '#') {
            // The short form keeps an empty raw config, so getConfigString returns "" until an
            // update is accepted.
            this.rawConfig = "";
            // "#acct#hash" splits into ["", "acct", "hash"], giving length 3.
            // "#acct#primary#failover#hash" splits into five parts. Java's split drops trailing
            // empty strings, so "#acct#hash#" also gives three.
            String[] shortconfig = initConfig.split("#");
            String accountId;
            String publicKeyHash;
            String primaryUrl;
            String failoverUrl;

            if (shortconfig.length == 3) {
                primaryUrl = "attest.primary.example";
                failoverUrl = "https://attest.failover.example/token";
                accountId = shortconfig[1];
                publicKeyHash = shortconfig[2];
            }
            else if (shortconfig.length == 5) {
                primaryUrl = shortconfig[2];
                failoverUrl = shortconfig[3];
                accountId = shortconfig[1];
                publicKeyHash = shortconfig[4];
            }
            else
                throw new IllegalArgumentException("Initial configuration string format incorrect");

            // This snapshot starts unversioned, with major count -1 and no pins.
            initialConfig = new ConfigSnapshot(accountId, publicKeyHash, primaryUrl, failoverUrl);
            reporter.log(DiagnosticEvent.DLE_SHORT_INIT_PRIMARY, primaryUrl);
            reporter.log(DiagnosticEvent.DLE_SHORT_INIT_FAILOVER, failoverUrl);
        } else {
            this.rawConfig = initConfig;

            // The long form is a signed payload whose verifying key is carried inside its own
            // JSON. Any later update must match this account, key id and key hash.
            SignedPayload signedPayload = new SignedPayload(reporter, initConfig);
            JSONObject json = signedPayload.getJson();
            if (json == null) {
                throw new IllegalArgumentException("Initial configuration payload invalid");
            }

            String publicKeyString;
            try {
                publicKeyString = json.getString("public_key");
            } catch (JSONException e) {
                throw new IllegalArgumentException("Initial configuration missing public_key");
            }

            byte[] publicKey = Base64Codec.decodeBase64(publicKeyString);
            if (publicKey == null) {
                throw new IllegalArgumentException("public_key not valid base64");
            }

            // Any failure while reading or checking the initial configuration throws, so the
            // manager is never created half-initialised.
            if (!signedPayload.verify(publicKey)) {
                throw new IllegalArgumentException("Initial configuration not verified");
            }

            initialConfig = new ConfigSnapshot(json);
            // Make sure the initial version is basic
            if (initialConfig.getVersion().hasMinorOrDevice()) {
                throw new IllegalArgumentException("Invalid initial configuration version");
            }
            reporter.log(DiagnosticEvent.DLE_BASE_CONFIG_VERSION, initialConfig.getVersion().getVersionString());
        }
        // set up the current config as the initial
        currentConfig = initialConfig;
    }

    synchronized long getBackstopTimeout() {
        return currentConfig.backstopTimeout;
    }

    /**
     * Get the version string for our initial config
     *
     * @return String encoding the initial version JSON
     */
    synchronized String getInitialVersionJson() {
        return initialConfig.getVersion().encodeJson();
    }

    /**
     * @return  Status of the config.
     */
    synchronized ConfigStatus getStatus() {
        return status;
    }

    /**
     * Get the currently set full config string (either the initial config string if that is current, or the string
     * of the most recently fetched config).  Will be set to Checked if has status Updated when this method is called.
     *
     * @return String with variant structure
     */
    synchronized String getConfigString() {
        // Reading the string counts as consuming an update, so getStatus reports Updated only
        // until the first read after a callback update.
        if (status == ConfigStatus.Updated) {
            status = ConfigStatus.Checked;
        }
        return this.rawConfig;
    }

    /**
     * Get the currently set config version
     *
     * @return Version string for the current config
     */
    synchronized String getCurrentVersion() {
        return currentConfig.getVersion().getVersionString();
    }

    /**
     * Get the base64 version JSON for the current version
     *
     * @return Base64 encoding of the JSON for the version
     */
    synchronized String getCurrentVersionJson() {
        return currentConfig.getVersion().encodeJson();
    }

    /**
     * @return re-init hash from the currently active configuration
     */
    synchronized byte[] getReinitHash() {
        return currentConfig.getReinitHash();
    }

    /**
     * Get the key-id from the initial configuration
     *
     * @return Key-id from the initial configuration
     */
    synchronized String getInitialKeyId() {
        return initialConfig.keyId;
    }

    /**
     * Get the public key hash details from the initial configuration (encoded in base 64)
     *
     * @return The public key hash from the initial configuration (Base 64)
     */
    synchronized String getInitialPublicKeyHash() {
        return Base64Codec.encodeBase64(initialConfig.publicKeyHash);
    }

    /**
     * Get the configuration string passed in at construction
     *
     * @return The configuration string passed in at construction
     */
    synchronized String getInitialConfigString() {
        return initialConfigString;
    }

    /**
     * Get the trackAppAccessibility flag from the configuration
     *
     * @return the trackAppAccessibility flag from the configuration
     */
    synchronized boolean isTrackAccessibility() {
        return currentConfig.hasOption("TrackAppAccessibility");
    }

    /**
     * Get the trackAppActivity flag from the configuration
     *
     * @return the trackAppActivity flag from the configuration
     */
    synchronized boolean isTrackActivity() {
        return currentConfig.hasOption("TrackAppActivity");
    }

    /**
     * Test to see if the configuration should be updated.
     *
     * @return true if an update is required
     */
    boolean shouldUpdate() {
        // The checks run in a fixed order, and each one short-circuits the ones after it.
        synchronized (this) {
            // No pins have been fetched yet
            if (pendingVersion == null) {
                return false;
            }
            // Update if there are user API pins but the pins were fetched with an unversioned configuration
            if (currentConfig.userApiPins.size() != 0 && pendingVersion.majorCount < 0) {
                return true;
            }
            // We also update if either version incorporates minor, or device, and the version strings differ
            if ((currentConfig.getVersion().hasMinorOrDevice() || pendingVersion.hasMinorOrDevice()) &&
                    !(currentConfig.getVersion().getVersionString().equals(pendingVersion.getVersionString()))) {
                return true;
            }
            // Do not update if there is no minimum version set
            if (minVersion == 0) {
                return false;
            }
            // No update if the minimum version is above the current major version
            if (currentConfig.getVersion().isMajorNewer(minVersion)) {
                return false;
            }
            // Update if the minimum version is above the pending major version
            return pendingVersion.isMajorNewer(minVersion);
        }
    }

    /**
     * Checks whether a configuration has not been versioned
     *
     * @return true if the current configuration has not been marked with a version (under version 0)
     */
    synchronized boolean isUnversioned() {
        return currentConfig.getVersion().majorCount < 0;
    }

    /**
     * Mark the current version as checked if it is still in the initial state.
     */
    synchronized void markChecked() {
        if (status == ConfigStatus.Initial) {
            status = ConfigStatus.Checked;
        }
    }

    /**
     * Get our network rules
     *
     * @param initial true if the initial config's rules should be used instead
     * @return The network rules
     */
    synchronized NetworkRuleRunner getRules(boolean initial) {
        if (initial) {
            return initialConfig.networkRules;
        }
        return currentConfig.networkRules;
    }

    /**
     * @return pins set by Quamevia
     */
    synchronized Map getQuameviaPins() {
        return currentConfig.quameviaPins;
    }

    /**
     * Get the account ID from the current config
     *
     * @return Account id
     */
    synchronized String getAccountId() {
        return currentConfig.accountId;
    }

    /**
     * Get the user API pins for a given type and remember the version they were fetched with.
     *
     * @param pinType The type of pins we are looking for
     * @return Map of domains to pins; domains without pins of that type are left out
     */
    synchronized Map getPinsForType(String pinType) {
        Map pins = new LinkedHashMap<String, List<String>>();

        // The version is recorded on every call, even when no domain has pins of this type, and it
        // is what shouldUpdate compares against.
        pendingVersion = currentConfig.getVersion();
        for (Object de : currentConfig.userApiPins.entrySet()) {
            Map.Entry<String, Map> entry = (Map.Entry<String, Map>) de;
            String k = entry.getKey();
            // Get the type to get the pins or log the error
            List<String> typePins = (List<String>) entry.getValue().get(pinType);
            // A domain missing this type is logged and left out rather than mapped to an empty
            // list.
            if (typePins == null) {
                reporter.log(DiagnosticEvent.DLE_NO_PINS_FOR_TYPE, "Type:" + pinType + ", Domain:" + k);
            } else {
                pins.put(k, typePins);
            }
        }

        return pins;
    }

    /**
     * Set the minimum version
     *
     * @param minVersion The minimum version
     */
    synchronized void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    synchronized void addListener(ConfigListener cb) {
        listeners.add(cb);
    }

    /**
     * Update the config.
     *
     * @param newConfig string to update
     * @param device device id that a device specific version must match
     * @param isCallback true if the status should be set to Updated and the listeners notified
     * @return true on success
     */
    synchronized boolean updateConfig(String newConfig, String device, boolean isCallback) {
        SignedPayload newP;
        JSONObject json;

        try {
            // Each step below rejects the update with a logged event and returns false. The
            // current configuration and status stay unchanged unless every step passes.
            newP = new SignedPayload(reporter, newConfig);
        } catch (IllegalArgumentException x) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_INVALID, x.getLocalizedMessage());
            return false;
        }

        json = newP.getJson();
        if (json == null) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_PAYLOAD_FAIL);
            return false;
        }

        String publicKeyString;
        try {
            publicKeyString = json.getString("public_key");
        } catch (JSONException ignored) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_NOPUBKEY);
            return false;
        }

        byte[] publicKey = Base64Codec.decodeBase64(publicKeyString);
        if (publicKey == null) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_BADPUBKEY);
            return false;
        }

        // The signature is checked with the key carried in the new payload. Compatibility with the
        // initial configuration is checked separately below.
        if (!newP.verify(publicKey)) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_VERIFY_FAIL);
            return false;
        }

        ConfigSnapshot newConfigSnapshot;
        try {
            newConfigSnapshot = new ConfigSnapshot(json);
        } catch (IllegalArgumentException x) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_PAYLOAD_FAIL, x.getLocalizedMessage());
            return false;
        }
        reporter.log(DiagnosticEvent.DLE_UPDATE_CONFIG_VERSION, newConfigSnapshot.getVersion().getVersionString());

        // Compared against the initial configuration, not the current one, so the account, key id
        // and public key hash are fixed for the life of the manager.
        if (!initialConfig.isCompatibleWith(newConfigSnapshot)) {
            reporter.log(DiagnosticEvent.DLE_CONFIG_UPDATE_INCOMPATIBLE);
            return false;
        }
        // The version rules are applied relative to the current version, and device is the id a
        // device-specific version has to match.
        if (!currentConfig.getVersion().isCompatibleUpdate(device, newConfigSnapshot.getVersion())) {
            reporter.log(DiagnosticEvent.DLE_UPDATE_VERSION_REJECTED,
                    newConfigSnapshot.getVersion().getVersionString() + ", " + currentConfig.getVersion().getVersionString());
            return false;
        }
        // The raw string and snapshot are replaced together, so getConfigString always matches the
        // active configuration.
        currentConfig = newConfigSnapshot;
        this.rawConfig = newConfig;
        if (isCallback) {
            this.status = ConfigStatus.Updated;
            // Listeners run while this manager's lock is held. Calls back into the manager from
            // the same thread re-enter the lock.
            for (ConfigListener l : listeners) {
                l.onConfigUpdated(this);
            }
        }
        return true;
    }

    class ConfigVersion {
        private long majorCount;  // Major count of this version, -1 if unversioned
        private long minorCount;  // Minor count of this version
        private String deviceId;  // Device ID this version is provided to (if any)

        ConfigVersion() {
            // Major -1 marks "unversioned", which is below every real major version including 0.
            majorCount = -1;
            minorCount = 0;
            deviceId = null;
        }

        String getVersionString() {
            if (majorCount < 0) {
                return "unversioned";
            } else if (deviceId != null) {
                // Major 3, minor 2 and device "d1" give "3.2.d1". Without a device the string is
                // "3.2".
                return "" + majorCount + "." + minorCount + "." + deviceId;
            }
            return "" + majorCount + "." + minorCount;
        }

        boolean hasMinorOrDevice() {
            return minorCount != 0 || deviceId != null;
        }

        ConfigVersion(JSONObject json) {
            try {
                majorCount = json.getInt("major_count");
            } catch (JSONException e) {
                throw new IllegalArgumentException("Version major_count not valid");
            }
            try {
                // Both counts are required. device_id is optional and stays null when absent.
                minorCount = json.getInt("minor_count");
            } catch (JSONException e) {
                throw new IllegalArgumentException("Version minor_count not valid");
            }
            deviceId = null;
            try {
                deviceId = json.getString("device_id");
            } catch (JSONException ignore) {
            }
        }

        String encodeJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("major_count", majorCount);
                json.put("minor_count", minorCount);
                if (deviceId != null)
                    json.put("device_id", deviceId);
            } catch (JSONException e) {
                reporter.log(DiagnosticEvent.DLE_GET_JSON_VERSION_ERROR, e.toString());
                // If encoding fails, callers still get a value: the Base64 of "{}".
                return Base64Codec.encodeBase64("{}".getBytes());
            }
            return Base64Codec.encodeBase64(json.toString().getBytes());
        }

        boolean isMajorNewer(int newMajor) {
            // With major 4, isMajorNewer(5) is true and isMajorNewer(4) is false.
            return newMajor > majorCount;
        }

        boolean isCompatibleUpdate(String device, ConfigVersion nv) {
            // Do not allow regression in the major version
            if (nv.majorCount < majorCount) {
                return false;
            }

            // Limit how far the major version may jump
            if (majorCount < 0) {
                // From unversioned, any major up to 1000000 is allowed. From major 5, the limit is
                // 10005.
                if (nv.majorCount > 1000000) {
                    return false;
                }
            } else if ((nv.majorCount - majorCount) > 10000) {
                return false;
            }

            // If the new minor version is non-zero then device id cannot be null
            if (nv.minorCount != 0 && nv.deviceId == null) {
                return false;
            }

            // and if it's non-null, it must match the passed in device id
            if (nv.deviceId != null && !device.equals(nv.deviceId)) {
                return false;
            }
            // A newer major is always taken, as is a version without device id; otherwise the minor must be newer
            if (nv.majorCount > majorCount)
                return true;

            if (nv.deviceId == null)
                return true;
            return nv.minorCount > minorCount;
        }
    }

    class ConfigSnapshot {
        private byte[] reinitHash;           // Optional re-init hash
        private String accountId;            // Account id of the configuration
        private String keyId;                // Key id for the configuration signing key
        private byte[] publicKeyHash;        // Hash of the configurations public key
        private NetworkRuleRunner networkRules;     // Network rules
        private Map quameviaPins;             // Current set of Quamevia pins
        private Map userApiPins;             // Current set of user API pins
        private Set options;                 // Option set
        private long backstopTimeout;        // Backstop timeout
        private ConfigVersion version;       // Config version of this instance.

        ConfigSnapshot(String accountId, String publicKeyHash, String primaryDomain, String failoverUrl) {
            this.accountId = accountId;

            this.publicKeyHash = Base64Codec.decodeBase64(publicKeyHash);
            if (this.publicKeyHash == null) {
                throw new IllegalArgumentException("public_key hash not valid base64");
            }
            // The short form's hash must be a 32-byte value, the size of the SHA-256 digest the
            // long form computes.
            if (this.publicKeyHash.length != 32) {
                // Public key hash length in initial config not correct
                throw new IllegalArgumentException("public_key hash is not of the correct length");
            }

            this.version = new ConfigVersion(); // start unversioned
            this.userApiPins = new LinkedHashMap();
            this.quameviaPins = new LinkedHashMap();

            // Now synthesise a reasonable JSON payload to initialise everything else.
            String initConfig = "{  \"key_id\": \"key0\",\n" +
                    "  \"backstop_timeout\": 30000,\n" +
                    "  \"network_rules\": {\n" +
                    "    \"attest\": [\n" +
                    "      [\n" +
                    "        \"attest1\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        6000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ],\n" +
                    "      [\n" +
                    "        \"attest2\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        3000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"calibrate\": [\n" +
                    "      [\n" +
                    "        \"calibrate\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        2000,\n" +
                    "        [],\n" +
                    "        0,\n" +
                    "        0\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"config\": [\n" +
                    "      [\n" +
                    "        \"fetch\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        2000,\n" +
                    "        [],\n" +
                    "        0,\n" +
                    "        0\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"failover\": [\n" +
                    "      [\n" +
                    "        \"failover1\",\n" +
                    "        \"" + failoverUrl + "\",\n" +
                    "        4000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        0,\n" +
                    "        1000\n" +
                    "      ],\n" +
                    "      [\n" +
                    "        \"failover2\",\n" +
                    "        \"" + failoverUrl + "\",\n" +
                    "        2000,\n" +
                    "        [],\n" +
                    "        0,\n" +
                    "        0\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"reattest\": [\n" +
                    "      [\n" +
                    "        \"reattest1\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        6000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ],\n" +
                    "      [\n" +
                    "        \"reattest2\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        3000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"refresh\": [\n" +
                    "      [\n" +
                    "        \"refresh1\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        6000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ],\n" +
                    "      [\n" +
                    "        \"refresh2\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        3000,\n" +
                    "        [\n" +
                    "          408,\n" +
                    "          500,\n" +
                    "          502,\n" +
                    "          504\n" +
                    "        ],\n" +
                    "        500,\n" +
                    "        1500\n" +
                    "      ]\n" +
                    "    ],\n" +
                    "    \"report\": [\n" +
                    "      [\n" +
                    "        \"report\",\n" +
                    "        \"https://" + primaryDomain + "/attest\",\n" +
                    "        3000,\n" +
                    "        [],\n" +
                    "        0,\n" +
                    "        0\n" +
                    "      ]\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
            JSONObject initConfigPayload = null;
            try {
                initConfigPayload = new JSONObject(initConfig);
            } catch (JSONException e) {
                reporter.log(DiagnosticEvent.DLE_RESPONSE_NOT_JSON, e.toString());
            }
            // The key_id, timeout, rules and options come from the built-in JSON, while the
            // account, key hash, version and empty pins were set above.
            parseConfig(initConfigPayload);
        }

        private Integer optInteger(JSONArray json, int i) {
            try {
                return json.getInt(i);
            } catch (JSONException ignore) {
            }
            return null;
        }

        ConfigVersion getVersion() {
            return version;
        }

        boolean isCompatibleWith(ConfigSnapshot cs) {
            // The key id and key hash must match as well as the account, so a payload signed under
            // a different key is refused even for the same account.
            return accountId.equals(cs.accountId) &&
                    keyId.equals(cs.keyId) &&
                    Arrays.equals(publicKeyHash, cs.publicKeyHash);
        }

        /**
         * Initialise from a JSON payload holding a signed configuration
         *
         * @param json Json representation from which we initialise this configuration
         */
        ConfigSnapshot(JSONObject json) {
            if (json.length() == 0) {
                throw new IllegalArgumentException("no configuration JWT payload");
            }

            accountId = getStringField(json, "account_id");
            if (accountId == null) {
                throw new IllegalArgumentException("invalid account_id");
            }

            String publicKeyString = getStringField(json, "public_key");
            if (publicKeyString == null) {
                throw new IllegalArgumentException("invalid public_key");
            }

            byte[] publicKey = Base64Codec.decodeBase64(publicKeyString);
            if (publicKey == null) {
                throw new IllegalArgumentException("public_key not valid base64");
            }

            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalArgumentException("No such algorithm: " + e.toString());
            }
            md.update(publicKey);
            // The stored hash is the SHA-256 of the decoded key, 32 bytes, the same form the short
            // configuration supplies directly.
            publicKeyHash = md.digest();

            // Read the version
            JSONObject versionObj;
            try {
                versionObj = json.getJSONObject("version");
            } catch (JSONException e) {
                throw new IllegalArgumentException("version missing");
            }
            version = new ConfigVersion(versionObj);

            // Get the Quamevia pins
            JSONObject quameviaPinsObj;
            try {
                quameviaPinsObj = json.getJSONObject("quamevia_pins");
            } catch (JSONException e) {
                throw new IllegalArgumentException("invalid quamevia_pins");
            }
            quameviaPins = new LinkedHashMap<String, List<String>>();
            // Each domain must give a public-key-sha256 string list. Any domain without one fails
            // the whole configuration.
            for (Iterator<String> quameviaPinsKeys = quameviaPinsObj.keys(); quameviaPinsKeys.hasNext(); ) {
                String quameviaPinsKey = quameviaPinsKeys.next();
                JSONObject quameviaPinsKeyTypes;
                try {
                    quameviaPinsKeyTypes = quameviaPinsObj.getJSONObject(quameviaPinsKey);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("quamevia_pins invalid for " + quameviaPinsKey);
                }
                List<String> pinList = getStringList(quameviaPinsKeyTypes, "public-key-sha256");
                if (pinList == null)
                    throw new IllegalArgumentException("quamevia_pins public-key-sha256 not available for " + quameviaPinsKey);
                quameviaPins.put(quameviaPinsKey, pinList);
            }
            // Get the user API pins
            JSONObject userApiPinsObj;
            try {
                userApiPinsObj = json.getJSONObject("user_api_pins");
            } catch (JSONException e) {
                throw new IllegalArgumentException("invalid user_api_pins");
            }
            userApiPins = new LinkedHashMap<>();
            for (Iterator<String> userApiPinsKeys = userApiPinsObj.keys(); userApiPinsKeys.hasNext(); ) {
                String userApiPinsKey = userApiPinsKeys.next();
                JSONObject userApiPinsKeyTypes;
                try {
                    userApiPinsKeyTypes = userApiPinsObj.getJSONObject(userApiPinsKey);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("user_api_pins invalid for " + userApiPinsKey);
                }

                // Every pin type under a domain must be a list of strings. The inner map keeps the
                // types in the order the JSON object iterates them.
                Map<String, List<String>> typeTypes = new LinkedHashMap<>();
                for (Iterator<String> userApiPinsTypeKeys = userApiPinsKeyTypes.keys(); userApiPinsTypeKeys.hasNext(); ) {
                    String userApiPinsTypeKey = userApiPinsTypeKeys.next();
                    List<String> typeList = getStringList(userApiPinsKeyTypes, userApiPinsTypeKey);
                    if (typeList == null) {
                        throw new IllegalArgumentException("user_api_pins invalid for " + userApiPinsKey + ", type " + userApiPinsTypeKey);
                    }
                    typeTypes.put(userApiPinsTypeKey, typeList);
                }
                userApiPins.put(userApiPinsKey, typeTypes);
            }

            // Parsed last, so the version and pins are already set when the shared fields are
            // filled in.
            parseConfig(json);
        }

        private List<String> getStringList(JSONObject json, String key) {
            JSONArray array;
            try {
                array = json.getJSONArray(key);
            } catch (JSONException e) {
                return null;
            }
            List<String> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String p = getStringAt(array, i);
                if (p == null) {
                    // One unreadable entry makes the whole list unreadable, and callers then
                    // reject the configuration.
                    return null;
                }
                result.add(p);
            }
            return result;
        }

        private String getStringAt(JSONArray array, int i) {
            try {
                return array.getString(i);
            } catch (JSONException e) {
                return null;
            }
        }

        private String getStringField(JSONObject json, String name) {
            try {
                return json.getString(name);
            } catch (JSONException e) {
                return null;
            }
        }

        boolean hasOption(String s) {
            return options.contains(s);
        }

        byte[] getReinitHash() {
            return reinitHash;
        }

        /**
         * Parse a JSON configuration object into this configuration
         *
         * @param json The JSONObject to be parsed
         */
        void parseConfig(JSONObject json) {
            // The key_id this config was signed with
            keyId = getStringField(json, "key_id");
            if (keyId == null) {
                throw new IllegalArgumentException("invalid key_id");
            }
            // Reset first, so a configuration without reinit_hash never keeps an earlier value.
            reinitHash = null;
            // Optional re-init hash
            String reinitHashB64 = getStringField(json, "reinit_hash");
            if (reinitHashB64 != null) {
                reinitHash = Base64Codec.decodeBase64(reinitHashB64);
                // When present, the re-init hash must decode to exactly 32 bytes.
                if (reinitHash == null || reinitHash.length != 32) {
                    throw new IllegalArgumentException("reinit_hash not valid base64 or length");
                }
            }
            // Optional array of options
            options = new HashSet();
            JSONArray array = null;
            try {
                array = json.getJSONArray("options");
            } catch (JSONException ignored) {
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        options.add(array.getString(i));
                    } catch (JSONException e) {
                        throw new IllegalArgumentException("non-string entries in the options list are not supported");
                    }
                }
            }
            // Overall backstop time_out
            Integer timeout = null;
            try {
                timeout = json.getInt("backstop_timeout");
            } catch (JSONException ignored) {
            }
            // backstop_timeout is required, and 0 is rejected.
            if (timeout == null) {
                throw new IllegalArgumentException("invalid backstop_timeout");
            }
            backstopTimeout = timeout;
            if (backstopTimeout == 0) {
                throw new IllegalArgumentException("backstop_timeout cannot be 0");
            }

            // A fresh rule set is built for each parse, so rules never carry over between
            // configurations.
            networkRules = new NetworkRuleRunner(reporter, store);
            JSONObject networkRulesa = null;
            try {
                networkRulesa = json.getJSONObject("network_rules");
            } catch (JSONException e) {
                throw new IllegalArgumentException("invalid network_rules");
            }
            for (Iterator<String> ruleTypeIterator = networkRulesa.keys(); ruleTypeIterator.hasNext(); ) {
                String ruleTypeName = ruleTypeIterator.next();
                NetworkRuleRunner.RuleType ruleType =
                        NetworkRuleRunner.RuleType.fromLabel(ruleTypeName);
                // One unknown rule type label rejects the whole configuration.
                if (ruleType == null) {
                    // unknown rule type
                    throw new IllegalArgumentException("network_rule " + ruleTypeName + " unknown");
                }
                JSONArray rules;
                try {
                    rules = networkRulesa.getJSONArray(ruleTypeName);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("network_rule " + ruleTypeName + " not an array");
                }
                for (int t = 0; t < rules.length(); t++) {
                    JSONArray rule;
                    try {
                        rule = rules.getJSONArray(t);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " has fetch rule that is not a list");
                    }

                    // Each rule has exactly six entries: name, URL, timeout, retryable error
                    // codes, backoff and backoff jitter.
                    if (rule.length() != 6) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    String name = getStringAt(rule, 0);
                    if (name == null) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    String addr = getStringAt(rule, 1);
                    if (addr == null) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    URL url;
                    try {
                        url = new URL(addr);
                    } catch (MalformedURLException e) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    Integer timeoutInt = optInteger(rule, 2);
                    if (timeoutInt == null) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    JSONArray errorCodes;
                    try {
                        errorCodes = rule.getJSONArray(3);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    // Duplicate error codes collapse, and the first-seen order is kept.
                    Set errorSet = new LinkedHashSet();
                    for (int e = 0; e < errorCodes.length(); e++) {
                        Integer error = optInteger(errorCodes, e);
                        if (error == null) {
                            throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                        }
                        errorSet.add(error);
                    }
                    Integer backoff = optInteger(rule, 4);
                    if (backoff == null) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    Integer backoffJitter = optInteger(rule, 5);
                    if (backoffJitter == null) {
                        throw new IllegalArgumentException("network_rule " + ruleTypeName + " format error");
                    }
                    // Rules are added in array order within each type.
                    networkRules.addRule(ruleType, name, url, timeoutInt, errorSet, backoff, backoffJitter);
                }
            }
        }
    }
}
