package com.ralrarex.approovsdkemb1;

import android.os.Build;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fetch Quamevia token task.
 */
class TokenFetchTask implements Runnable {
    private Quamevia.TokenFetchCallback callback;        // the client-specified callback
    private String url;                                 // the URL for which to fetch an Quamevia token
    private AttestationServices requestBuilder;                // the request builder
    private DebugLogger diagnostics;                       // processes debug and diagnostics information
    private ConfigManager config;                            // the Quamevia configuration
    private SdkState tokenStore;                              // the Quamevia token store
    private PlatformBridge platform;                                 // OS dependent interface
    private TokenFetcher dispatcher;                          // the task dispatcher and runner
    private Metrics metrics;                           // SDK metric counters
    private NetworkClient throttle;                             // the network client

    enum FetchMode {
        None,                                           // no fetch required
        Normal,                                         // normal fetch required
        Measurement,                                    // fetch as part of uploading measurement
        ConfigOnly                                      // fetching only the initial config, no token
    }

    /**
     * Construct a Quamevia token fetch task.
     * 
     * @param callback the Quamevia token fetch callback for successful and failed requests
     * @param url the URL for which to fetch an Quamevia token
     * @param requestBuilder the Quamevia request builder
     * @param diagnostics the Quamevia diagnostics
     * @param config the Quamevia configuration
     * @param tokenStore the Quamevia token store
     * @param platform OS dependent interface
     * @param dispatcher the task dispatcher and runner
     * @param metrics SDK metric counters
     * @param throttle the network client
     */
    TokenFetchTask(
        Quamevia.TokenFetchCallback callback,
        String url,
        AttestationServices requestBuilder,
        DebugLogger diagnostics,
        ConfigManager config,
        SdkState tokenStore,
        PlatformBridge platform,
        TokenFetcher dispatcher,
        Metrics metrics,
        NetworkClient throttle) {
        // save all of the members
        this.callback = callback;
        this.url = url;
        this.requestBuilder = requestBuilder;
        this.diagnostics = diagnostics;
        this.config = config;
        this.tokenStore = tokenStore;
        this.platform = platform;
        this.dispatcher = dispatcher;
        this.metrics = metrics;
        this.throttle = throttle;
    }

    Quamevia.TokenFetchCallback getCallback() {
        return callback;
    }

    /**
     * Implements a task for running in another thread that performs required operations
     * and invokes the specified callback with the results.
     */
    @Override
    public void run() {
        String host = null;                      // host element of URL

        // determine the fetch mode
        FetchMode fetchMode = FetchMode.None;                   // none by default
        // Stays SUCCESS when no fetch is needed, so a cached token is still delivered.
        Quamevia.TokenFetchStatus fetchStatus = Quamevia.TokenFetchStatus.SUCCESS; // assume no error

        // check if we have a valid URL to protect
        if (url == null) {
            // without a URL only the initial config is fetched, if not yet obtained
            if (config.getStatus() == ConfigManager.ConfigStatus.Initial) {
                fetchMode = FetchMode.ConfigOnly;
                diagnostics.log(DiagnosticEvent.DLE_CONFIG_NETWORK_FETCH);
                metrics.record(Metrics.MetricEvent.CONFIG_NETWORK_FETCHES);
            }
        } else {
            // check we have a host and the url is valid
            try {
                URI urlObj = new URI(url);
                String scheme = urlObj.getScheme();
                host = urlObj.getHost();
                // if there is no host then take it from the start of the scheme or path
                if (host == null) {
                    host = (scheme != null ? scheme : urlObj.getPath());
                    if (host.contains(":"))
                        host = host.substring(0, host.indexOf(':'));
                    if (host.contains("/"))
                        host = host.substring(0, host.indexOf('/'));
                    if (host.contains("?"))
                        host = host.substring(0, host.indexOf('?'));
                    if (host.contains("#"))
                        host = host.substring(0, host.indexOf('#'));
                // only https URLs are accepted
                } else if (!scheme.equals("https")) {
                    host = null;
                    diagnostics.log(DiagnosticEvent.DLE_BAD_URL_SCHEME);
                }
            } catch (URISyntaxException exception) {
                host = null;
                diagnostics.log(DiagnosticEvent.DLE_URI_SYNTAX_EXCEPTION);
            }
            // check we have a host and is valid and if so then whether it needs token update
            if (host == null) {
                fetchStatus = Quamevia.TokenFetchStatus.BAD_URL;
                diagnostics.log(DiagnosticEvent.DLE_BAD_URL, url);
            } else {
                // check if we are in normal or measurement mode
                boolean measurement = false;
                // Matches the marker anywhere in the URL, not only as the first query parameter.
                if (url.contains("?measurement")) {
                    measurement = true;
                    tokenStore.setStatus(SdkStatus.MEASUREMENT);
                    diagnostics.log(DiagnosticEvent.DLE_MEASUREMENT);
                }

                // check to see if the network state has changed, if so then we need
                // to update the state of the SDK
                if (platform.isNetworkChanged()) {
                    tokenStore.setStatus(SdkStatus.IP_CHANGE);
                    diagnostics.log(DiagnosticEvent.DLE_IP_CHANGED);
                }
                
                // if the token has not yet expired, there are no pins or nonce and attestation is
                // not allowed then the attestation review has failed
                boolean bypass = (!tokenStore.getPins().isEmpty() || tokenStore.getNonce() != null);
                long now = System.currentTimeMillis();
                // This only marks the status while the token is still valid. It does not start a
                // fetch; only expiry does, below.
                if ((now <= tokenStore.getExpiresAt()) && !bypass && !requestBuilder.isAttestationAllowed()) {
                    tokenStore.setStatus(SdkStatus.REVIEW_FAIL);
                    diagnostics.log(DiagnosticEvent.DLE_ATTEST_REVIEW_FAILED);
                }

                // if the current time is such that the existing token has expired then we attempt a
                // network query to fetch a new token
                if (now > tokenStore.getExpiresAt()) {
                    fetchMode = FetchMode.Normal;
                    if (measurement)
                        fetchMode = FetchMode.Measurement;       // override the mode for measurement
                    diagnostics.log(DiagnosticEvent.DLE_NETWORK_TOKEN_FETCH);
                    metrics.record(Metrics.MetricEvent.TOKEN_NETWORK_FETCHES);
                    // add to a specific counter for the token fetch status
                    switch (tokenStore.getStatus()) {
                        case LAUNCH:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_LAUNCH);
                            break;
                        case EXPIRED:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_EXPIRED);
                            break;
                        case IP_CHANGE:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_IP_CHANGED);
                            break;
                        case DATA_HASH_CHANGE:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_DATA_HASH_CHANGED);
                            break;
                        case USER_ERROR_REPORT:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_USER_ERROR_REPORT);
                            break;
                        case REVIEW_FAIL:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_REVIEW_FAIL);
                            break;
                        case MEASUREMENT:
                            metrics.record(Metrics.MetricEvent.ATT_REASON_MEASUREMENT);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // if we need to try a new fetch then run the task to fetch a new token in another thread so
        // that we can apply an overall timeout
        byte[] measurementConfigBytes = null;           // always initialize to null on each fetch
        if (fetchMode != FetchMode.None) {
            // Called before every network fetch, whatever its mode.
            tokenStore.incrementAttemptCount();

            // define the fetch mode and host variables as local final constants for
            // the anonymous inner class below
            final FetchMode capturedFetchMode = fetchMode;
            final String capturedHost = host;

            // submit and fetch the Callable future task
            FetchOutcome fetchResult = dispatcher.fetchWithTimeout(
                config.getBackstopTimeout(),
                new Callable<FetchOutcome>() {
                    // the call() method is invoked from another thread
                    @Override
                    public FetchOutcome call() {
                        return fetchToken(TokenFetchTask.this, capturedFetchMode, capturedHost);
                    }
                }
            );
            // get the fetch results
            fetchStatus = fetchResult.getStatus();
            measurementConfigBytes = fetchResult.getBytes();
        }

        // the pin is an empty string by default
        String encodedHostPin = "";

        // if we have a valid host then obtain the pin for the given URL (not if in 'config only' mode)
        if ((host != null) && (fetchMode != FetchMode.ConfigOnly) && (fetchStatus == Quamevia.TokenFetchStatus.SUCCESS)) {
            // The lookup order is: stored per-host pins (the failover tokens), then the nonce,
            // then the request builder's pin for the host, then the builder's "*" pin, then the
            // stored "*" pin. The first non-null value wins.
            Map<String, String> pins = tokenStore.getPins();
            String hostPin = pins.get(host);

            // if no pin stored for the host then use the nonce
            if (hostPin == null) {
                hostPin = tokenStore.getNonce();
            }

            // otherwise check the request builder for the host
            if (hostPin == null) {
                hostPin = requestBuilder.getPinForHost(host);
            }

            // check for a wildcard pin
            if (hostPin == null) {
                hostPin = requestBuilder.getPinForHost("*");
                if (hostPin == null) {
                    hostPin = pins.get("*");
                }
            }

            // if we have a pin then use it, otherwise log that this is an unknown URL
            if (hostPin != null) {
                encodedHostPin = hostPin;
                // check if we need to know the URL is protected or not
                if (hostPin.equals("")) {
                    // indicate that the URL is not protected
                    fetchStatus = Quamevia.TokenFetchStatus.UNPROTECTED_URL;
                    // Protected and unprotected URLs are logged only when this call actually
                    // fetched, so cached lookups do not repeat the log.
                    if (fetchMode != FetchMode.None)
                        diagnostics.log(DiagnosticEvent.DLE_UNPROTECTED_URL, host);
                } else {
                    // otherwise log that we have a token for a protected URL
                    if (fetchMode != FetchMode.None)
                        diagnostics.log(DiagnosticEvent.DLE_PROTECTED_URL, host);
                }
            } else {
                // indicate that the URL is not known to be protected
                fetchStatus = Quamevia.TokenFetchStatus.UNKNOWN_URL;
                diagnostics.log(DiagnosticEvent.DLE_UNKNOWN_URL, host);
            }
        }
        
        // get the Quamevia token
        String token = tokenStore.getToken();
        // set an empty token if no token is available
        if (token == null)
            token = "";

        // check if the configuration has been updated
        boolean configChanged = (config.getStatus() == ConfigManager.ConfigStatus.Updated);

        // check if an update is needed
        boolean updateNeeded = config.shouldUpdate();
        
        // create the appropriate result
        Quamevia.TokenFetchResult result;
        // Only a SUCCESS result carries the pin, token and measurement config. Failures carry the
        // status and the config flags only.
        if (fetchStatus == Quamevia.TokenFetchStatus.SUCCESS)
            result = dispatcher.newSuccessResult(encodedHostPin, token, configChanged, updateNeeded, measurementConfigBytes);
        else
            result = dispatcher.newFailureResult(fetchStatus, configChanged, updateNeeded);

        // dispatch the callback
        dispatcher.deliverCallback(result, callback);
    }

    /**
     * Fetches the Quamevia token from the network.
     * 
     * @param task the fetch task details
     * @param mode the fetch mode
     * @param host the host
     * @return the fetch result
     */
    static FetchOutcome fetchToken(TokenFetchTask task, FetchMode mode, String host) {
        // check that we have a valid network
        try {
            // A SecurityException from the connectivity check is reported as a missing permission,
            // not as a lack of network.
            if (!task.platform.checkConnectivity()) {
                task.diagnostics.log(DiagnosticEvent.DLE_RESULT_NO_NETWORK);
                task.metrics.record(Metrics.MetricEvent.RESULT_NO_NETWORK);
                return new FetchOutcome(Quamevia.TokenFetchStatus.NO_NETWORK, null);
            }
        } catch (SecurityException e) {
            task.diagnostics.log(DiagnosticEvent.DLE_NO_NETWORK_PERMISSION, e.toString());
            return new FetchOutcome(Quamevia.TokenFetchStatus.NO_NETWORK_PERMISSION, null);
        }

        // wait until the minimum token refresh interval has passed since the token was issued
        long currentTime = System.currentTimeMillis();
        // The value added here is the minimum token refresh in ms stored by setPinCount on an
        // NR_ATTEST pass. For example, issued at 1000000 with 5000 stored gives an earliest
        // refresh at 1005000. At 1002000 the fetch sleeps 3000 ms first.
        long earliestRefreshTime = task.tokenStore.getIssuedAt() + task.tokenStore.getPinCount();
        if (currentTime < earliestRefreshTime) {
            // compute the delay in ms
            long delayInMs = earliestRefreshTime - currentTime;

            task.diagnostics.log(DiagnosticEvent.DLE_TOKEN_REFRESH_SLEEP, delayInMs + "ms");
            try {
                // An interrupt during the sleep sets the thread's flag again. The loop below then
                // runs no pass and the result becomes POOR_NETWORK.
                Thread.sleep(delayInMs);
            } catch (InterruptedException ex) {
                // keep the interrupted state so that the fetch is abandoned
                Thread.currentThread().interrupt();
                task.diagnostics.log(DiagnosticEvent.DLE_REFRESH_SLEEP_INTERRUPTED, ex.toString());
            }
        }

        // determine the initial network rule
        RetryState retryCtrl = new RetryState();
        NetworkRuleRunner.RuleType initRuleType;
        // Config-only fetches start at NR_CONFIG and never run the attestation sequence unless the
        // response asks for calibration.
        if ( mode == FetchMode.ConfigOnly ) {
            initRuleType = NetworkRuleRunner.RuleType.NR_CONFIG;
        } else {
            // else we want the full token retrieve cycle
            currentTime = System.currentTimeMillis();
            // A full refresh is needed when the data has expired or no session key (command list
            // hash) is held yet. Otherwise the fetch can go straight to attestation.
            if (currentTime >= task.tokenStore.getDataExpiry() || task.tokenStore.getSessionKey() == null)
                initRuleType = NetworkRuleRunner.RuleType.NR_REFRESH;
            else
                initRuleType = NetworkRuleRunner.RuleType.NR_ATTEST;
        }

        // the measurement config returned if in measurement mode
        byte[] measurementConfig = null;

        // The token fetch state machine loop
        NetworkRuleRunner.RuleType ruleType = initRuleType;
        String challenge = null;
        boolean mitmDetected = false;

        // Each pass sends at most one request and then picks the next rule from the response. The
        // loop ends on NR_PASS or NR_FAIL, or as soon as the thread is interrupted, for example by
        // the backstop timeout in run(). An interrupt is only noticed here, between requests.
        while ( (ruleType != NetworkRuleRunner.RuleType.NR_FAIL) && (ruleType != NetworkRuleRunner.RuleType.NR_PASS) && !Thread.currentThread().isInterrupted() ) {
            NetworkClient.NetworkResponse networkResponse = null;
            JSONObject jsonResponse = null;
            boolean failoverResponse = false;
            boolean attestRequest = (ruleType == NetworkRuleRunner.RuleType.NR_ATTEST) || (ruleType == NetworkRuleRunner.RuleType.NR_REATTEST);

            // A break out of this labelled block skips sending the request but still reaches the
            // transition switch below with jsonResponse null. A skipped attest therefore moves on
            // to NR_FAILOVER, just as a failed one would.
            sendRequest: {
                // no attestation request is made when the config is unversioned
                if (attestRequest && task.config.isUnversioned()) {
                    task.diagnostics.log(DiagnosticEvent.DLE_SKIP_ATTEST_NO_PINS);
                    break sendRequest;
                }

                // prepare the auth token request message or a calibration requester message
                AttestationServices.AttestationResult messageResult;
                if ( ruleType == NetworkRuleRunner.RuleType.NR_FAILOVER ) {
                    // Failover requests carry a fixed message instead of a built attestation
                    // request.
                    messageResult = task.requestBuilder.new AttestationResult("failover");
                } else {
                    AttestationServices.AttestationRequestType reqType = AttestationServices.AttestationRequestType.REQUEST_BASIC;
                    if ( ruleType == NetworkRuleRunner.RuleType.NR_CALIBRATE ) {
                        reqType = AttestationServices.AttestationRequestType.REQUEST_CALIBRATION;
                    } else if (attestRequest) {
                        reqType = AttestationServices.AttestationRequestType.REQUEST_ATTEST;
                    }
                    String deviceId = task.platform.getDeviceId();
                    AttestationServices.AttestationParams clientInfo = task.createClientInfo();
                    String dataTag = task.tokenStore.getDataTag();
                    String metricsSummary = task.metrics.getSummary();
                    String statusLabel = task.tokenStore.getStatus().getLabel();
                    String dataHash = task.tokenStore.getDataHash();
                    String userNotes = task.tokenStore.getUserNotes();
                    String userSuffix = task.tokenStore.getUserSuffix();
                    String messageLabel = task.tokenStore.getMessageLabel();
                    String errorVector = task.tokenStore.getLastError();
                    // pack the additional attestation options in one struct
                    AttestationServices.AttestationOptions attestOpts = task.requestBuilder.new AttestationOptions(
                            dataTag, metricsSummary, statusLabel, dataHash, userNotes, userSuffix, messageLabel, errorVector);
                    // request message
                    messageResult = task.requestBuilder.createRequest(
                            reqType,    // message request type
                            challenge,  // the calibration vector from the previous response
                            deviceId,   // the device ID
                            clientInfo, // additional device and app info
                            attestOpts  // additional attestation options
                            );
                }
                // Without a message nothing is sent, and the transition switch treats the pass as
                // having no response.
                if (messageResult.message == null) {
                    // there was an error in generating the request message
                    task.diagnostics.log(DiagnosticEvent.DLE_REQ_MESSAGE_CREATE_ERROR);
                    break sendRequest;
                }

                // if this a full token request then apply the minimum token refresh and network listening settings
                if ((ruleType == NetworkRuleRunner.RuleType.NR_ATTEST)) {
                    task.tokenStore.setPinCount(messageResult.minTokenRefreshMs);
                    task.diagnostics.log(DiagnosticEvent.DLE_SET_MIN_TOKEN_REFRESH, messageResult.minTokenRefreshMs + "ms");
                    task.platform.setNetworkListening(messageResult.invalidateOnIpChange);
                    if (messageResult.invalidateOnIpChange) {
                        task.diagnostics.log(DiagnosticEvent.DLE_INVALIDATE_ON_IP_CHANGE);
                    }
                }

                // prepare the HTTP headers for the request
                String auth = messageResult.message;
                // LinkedHashMap keeps the headers in insertion order when they are sent.
                Map<String, String> headers = new LinkedHashMap<String, String>();
                headers.put("Aid", task.requestBuilder.getAppId());             // add App Id
                headers.put("Acd", task.config.getAccountId());                 // add Account Id
                // String concatenation turns the session id into text whatever its type.
                headers.put("Sid", "" + task.requestBuilder.currentTimeMillis());    // add Session Id
                headers.put("Did", task.platform.getDeviceId());                // add Device Id
                headers.put("Kid", task.config.getInitialKeyId());              // add Initial Config Key Id
                headers.put("Apn", task.platform.getPackageName());             // add Package name
                // add client hash if available
                String sessionKey = task.tokenStore.getSessionKey();
                // Clh is sent only once a command list hash has been received.
                if ( sessionKey != null ) {
                    headers.put("Clh", sessionKey);
                }
                headers.put("Cjv", task.config.getCurrentVersionJson());         // add the current config version
                headers.put("Ahm", auth);                                       // add the request message
                String deviceInfo = "Android " + Build.VERSION.RELEASE + ", " + 
                    Build.MODEL  + ", " + Build.BRAND + ", " +  Build.DEVICE + ", " +
                    Locale.getDefault().getLanguage();
                headers.put("Device", deviceInfo);
                // Cdh is added only on failover passes, and only when a data hash exists.
                if ((ruleType == NetworkRuleRunner.RuleType.NR_FAILOVER) && (task.tokenStore.getDataHash() != null)) {
                    headers.put("Cdh", task.tokenStore.getDataHash());      // add data hash if in failover mode
                }
                String dst = task.platform.getDst();
                headers.put("Dst", (dst != null) ? dst : "unset");
                int logSeqNum = task.platform.getSeed();
                // Lid and Nrt are sent only when the seed is non-zero.
                if (logSeqNum != 0) {
                    headers.put("Lid", String.valueOf(logSeqNum));
                    headers.put("Nrt", ruleType.getLabel());
                }

                // if we are in measurement mode then include the measurement headers
                if ((mode == FetchMode.Measurement) && (
                            (ruleType == NetworkRuleRunner.RuleType.NR_ATTEST) ||
                            (ruleType == NetworkRuleRunner.RuleType.NR_REATTEST) ||
                            (ruleType == NetworkRuleRunner.RuleType.NR_FAILOVER))) {
                    String jsonData = null;
                    if (ruleType != NetworkRuleRunner.RuleType.NR_FAILOVER) {
                        jsonData = task.tokenStore.getDataTag();
                    }
                    String deviceID = task.platform.getDeviceId();
                    AttestationServices.AttestationParams clientInfo = task.createClientInfo();
                    // Integrity check
                    String iHash = task.requestBuilder.computeIntegrityMeasurement(deviceID, clientInfo, jsonData);
                    if (iHash == null) {
                        task.diagnostics.log(DiagnosticEvent.DLE_INTEGRITY_MEASUREMENT_FAIL);
                        // A failed measurement leaves no measurement config. The value carries
                        // over between passes and is returned only on NR_PASS.
                        measurementConfig = null;
                    } else {
                        // device measurement
                        String hashWithSender = task.requestBuilder.computeDeviceMeasurement(deviceID, jsonData);
                        if (hashWithSender == null) {
                            task.diagnostics.log(DiagnosticEvent.DLE_DEVICE_MEASUREMENT_FAIL);
                            measurementConfig = null;
                        } else {
                            headers.put("Mrd", host);
                            headers.put("Imh", iHash);
                            headers.put("Dmh", hashWithSender);
                            // get the measurement config file
                            measurementConfig = task.requestBuilder.getMeasurementConfig(jsonData);
                            if (measurementConfig == null) {
                                task.diagnostics.log(DiagnosticEvent.DLE_MEASUREMENT_CONFIG_FAIL);
                            }
                        }
                    }
                }

                NetworkRuleRunner ruleRunner = task.config.getRules(false);
                // The report pass uses the rule set obtained with true, every other pass the one
                // obtained with false.
                if (ruleType == NetworkRuleRunner.RuleType.NR_REPORT)
                    ruleRunner = task.config.getRules(true);
                try {
                    networkResponse = ruleRunner.execute(ruleType, task.config.getQuameviaPins(), attestRequest, messageResult.requestData, headers, retryCtrl);
                } catch (SecurityException exception) {
                    task.diagnostics.log(DiagnosticEvent.DLE_NO_NETWORK_PERMISSION, exception.toString());
                    return new FetchOutcome(Quamevia.TokenFetchStatus.NO_NETWORK_PERMISSION, null);
                } catch (NoClassDefFoundError exception) {
                    task.diagnostics.log(DiagnosticEvent.DLE_MISSING_LIB_DEPENDENCY, exception.toString());
                    return new FetchOutcome(Quamevia.TokenFetchStatus.MISSING_LIB_DEPENDENCY, null);
                }

                if (networkResponse != null) {
                    // Once set, the flag stays set for the rest of the fetch. It decides the
                    // result only if the loop does not end in NR_PASS.
                    if (networkResponse.quameviaMitmDetected) {
                        // suspected MITM attack detected
                        mitmDetected = true;
                    } else if (networkResponse.html && ruleType == NetworkRuleRunner.RuleType.NR_FAILOVER && networkResponse.body != null) {
                        // implementing unified failover feature
                        long now = System.currentTimeMillis();
                        task.tokenStore.setNonceExpiry(now, networkResponse.body);
                        task.diagnostics.log(DiagnosticEvent.DLE_UNIFIED_FAILOVER_RECEIVED);
                        failoverResponse = true;
                    } else {
                        // gather metrics for the number of responses from token service
                        if (attestRequest)
                            task.metrics.markResponse();

                        // decode the token fetch response as a JSONObject
                        try {
                            jsonResponse = new JSONObject(networkResponse.body);
                        } catch (JSONException exception) {
                            task.diagnostics.log(DiagnosticEvent.DLE_RESPONSE_NOT_JSON, exception.toString());
                            jsonResponse = null;
                        }
                        if (jsonResponse != null) {
                            // indicate that a config response was received
                            task.config.markChecked();

                            // any error while processing the response invalidates the whole response
                            boolean parseFailure = false;
                            // The do/while(false) exists only so that break can abandon the
                            // remaining fields on the first bad one. Fields handled before the
                            // failure, such as a new config or session key, stay applied and are
                            // not rolled back.
                            do {
                                // verify the optional config and update the Quamevia SDK
                                if (jsonResponse.has("cj")) {
                                    String config = null;
                                    try {
                                        config = jsonResponse.getString("cj");
                                        if (config != null) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_NEW_CONFIG_RECEIVED, config.length() + " bytes");
                                            // verify and update the existing config
                                            String clientSecret = task.platform.getDeviceId();
                                            // The device id is passed as the secret for verifying
                                            // the new config.
                                            if (task.config.updateConfig(config, clientSecret, true)) {
                                                task.diagnostics.log(DiagnosticEvent.DLE_CONFIG_UPDATE_ACCEPTED, task.config.getCurrentVersion());
                                            }
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_CONFIG_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                }
                                
                                // process the optional command list, only its hash is kept and sent later in
                                // the "Clh" header
                                if (jsonResponse.has("cl")) {
                                    String cmdList = null;
                                    try {
                                        cmdList = jsonResponse.getString("cl");
                                        if (cmdList != null) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_NEW_CMDLIST_RECEIVED);
                                            String clientHash = task.requestBuilder.hashCommandList(cmdList);
                                            if (clientHash == null) {
                                                task.diagnostics.log(DiagnosticEvent.DLE_CMDLIST_INVALID);
                                            } else {
                                                // Only the hash is kept, and it is sent later in the
                                                // Clh header.
                                                task.tokenStore.setSessionKey(clientHash);    // do not hold on to the command list
                                                task.diagnostics.log(DiagnosticEvent.DLE_NEW_CMDLIST_HASHED, clientHash);
                                            }
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_CMDLIST_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                }
                                
                                // Process the optional option flags
                                if (jsonResponse.has("of")) {
                                    String flagsStrOrig = null;
                                    try {
                                        flagsStrOrig = jsonResponse.getString("of");
                                        if (flagsStrOrig != null) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_NEW_OPTION_FLAGS_RECEIVED, flagsStrOrig);
                                            task.requestBuilder.setOptionFlags(flagsStrOrig);
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_OPTION_FLAGS_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                }

                                // Process the optional SafetyNet API key
                                if (jsonResponse.has("sk")) {
                                    String safetyNetApiKey = null;
                                    try {
                                        safetyNetApiKey = jsonResponse.getString("sk");
                                        if (safetyNetApiKey != null) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_SAFETYNET_API_KEY_RECEIVED);
                                            // The "sk" value is stored with setUserNotes and so
                                            // goes out with later requests as userNotes.
                                            task.tokenStore.setUserNotes(safetyNetApiKey);
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_SAFETYNET_API_KEY_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                }
                                
                                // Device Specific Token (dst)
                                if (jsonResponse.has("dst")) {
                                    String dstString = null;
                                    try {
                                        dstString = jsonResponse.getString("dst");
                                        if (dstString != null) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_DST_RECEIVED);
                                            task.platform.setDst(dstString);
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_DST_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }                            
                                }

                                // Process the optional connectivity probe URL
                                if (jsonResponse.has("pu")) {
                                    URL url = null;
                                    String messageLabel = "";                   // network diagnostic message
                                    boolean connectOnly = false;
                                    try {
                                        String urlString = jsonResponse.getString("pu");
                                        // if the string has a leading '?' then only attempt to connect
                                        if (urlString.charAt(0) == '?') {
                                            connectOnly = true;
                                            urlString = urlString.substring(1);
                                        }
                                        url = new URL(urlString);
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_PROBE_URL_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    } catch (MalformedURLException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_PROBE_URL_MALFORMED, exception.toString());
                                    }
                                    if (url != null) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_PROBE_URL_RECEIVED, url.toString());
                                        if (connectOnly) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_PROBE_CONNECT_ONLY);
                                        }
                                        // pin a placeholder key so that a pinning failure reports the actual pins of the host
                                        TimeUnit unit = TimeUnit.MILLISECONDS;
                                        // The fixed placeholder pin is expected to fail for any
                                        // real server, so the TLS error lists the server's actual
                                        // pins. Each of the four builder settings is 2000 ms.
                                        OkHttpClient probeClient = new OkHttpClient.Builder()
                                                .connectTimeout(2000L, unit)
                                                .readTimeout(2000L, unit)
                                                .writeTimeout(2000L, unit)
                                                .callTimeout(2000L, unit)
                                                .certificatePinner(new CertificatePinner.Builder()
                                                        .add(url.getHost(), "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")
                                                        .build())
                                                .build();

                                        // attempt connection to the probe URL
                                        Request probeRequest = new Request.Builder().url(url).build();
                                        String eol = System.getProperty("line.separator");  // separate pins with new line
                                        messageLabel = "probe result for " + url.toString() + ":" + eol;
                                        try {
                                            Response probeResponse = FirebasePerfOkHttpClient.execute(probeClient.newCall(probeRequest));
                                            if (probeResponse == null) {
                                                messageLabel += "NoResponse" + eol;
                                            } else {
                                                int responseCode = probeResponse.code();
                                                if (responseCode == 200) {
                                                    // HTTP 200 replaces the whole label, so the "probe
                                                    // result for" prefix is dropped.
                                                    messageLabel = "CONNECT";
                                                } else if (!connectOnly) {
                                                    messageLabel += "HttpResponseCode: " + responseCode + eol;
                                                } else {
                                                    messageLabel = null;            // clear message label
                                                }
                                            }
                                        } catch (SSLPeerUnverifiedException exception) {    // expected case of TLS pinning failure
                                            // collect the pins reported in the exception message
                                            if(!connectOnly) {
                                                // Each reported pin line starts with four spaces and
                                                // "sha256/", 11 characters in all, so substring(11)
                                                // keeps only the base64 hash. The placeholder's own
                                                // line is skipped.
                                                String[] split = exception.toString().split(eol);
                                                for (int i=0; i<split.length; ++i) {
                                                    if (split[i].startsWith("    sha256/") && 
                                                            !split[i].startsWith("    sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")) {
                                                        messageLabel += " " + split[i].substring(11) + eol;
                                                    }
                                                }
                                            } else {
                                                messageLabel = null;                // clear message label
                                            }
                                        } catch (IOException exception) {   // report all other IO exceptions
                                            if(!connectOnly) {
                                                messageLabel += "IOException: " + exception.toString() + eol;
                                            }  else {
                                                messageLabel = null;                // clear message label
                                            }
                                        }
                                        // The label, null included, is stored and sent as
                                        // messageLabel in the next request's attestation options.
                                        task.tokenStore.setMessageLabel(messageLabel);
                                        if (messageLabel == null)
                                            task.diagnostics.log(DiagnosticEvent.DLE_PROBE_RESULT_EMPTY);
                                    }
                                }

                                // Process the optional forced version code, a zero value is ignored
                                if (jsonResponse.has("fv")) {
                                    String minVersionCodeString = null;
                                    try {
                                        minVersionCodeString = jsonResponse.getString("fv");
                                        if (minVersionCodeString != null) {
                                            // A forced version of zero is ignored, and non-numeric
                                            // text fails the whole response.
                                            int minVersionCode = Integer.parseInt(minVersionCodeString);
                                            if (minVersionCode != 0) {
                                                task.diagnostics.log(DiagnosticEvent.DLE_FORCED_VERSION, minVersionCodeString);
                                                task.config.setMinVersion(minVersionCode);
                                            }
                                        }
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_FORCED_VERSION_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    } catch (NumberFormatException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_FORCED_VERSION_NAN, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                }

                                // Nonce
                                if (jsonResponse.has("nt") && jsonResponse.has("nl")) {
                                    String dataTag = null, nonceLifetimeString = null;
                                    try {
                                        dataTag = jsonResponse.getString("nt");
                                        nonceLifetimeString = jsonResponse.getString("nl");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_NONCE_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                    // The nonce is stored only when both fields are present and
                                    // the lifetime is non-zero.
                                    if (dataTag != null && nonceLifetimeString != null) {
                                        int nonceLifetimeSecs = 0;      // nonce lifetime in seconds (from server)
                                        try {
                                            nonceLifetimeSecs = Integer.parseInt(nonceLifetimeString);
                                        } catch (NumberFormatException exception) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_NONCE_LIFETIME_NAN, exception.toString());
                                            parseFailure = true;
                                            break;
                                        }
                                        // only set the nonce if it has a lifetime
                                        if (nonceLifetimeSecs != 0) {
                                            // now save expiry time in milliseconds (from server)
                                            long now = System.currentTimeMillis();
                                            // Seconds from the server are converted to ms, for
                                            // example 300 s gives 300000 ms, counted from now.
                                            int nonceLifetimeMs = nonceLifetimeSecs * 1000;
                                            task.tokenStore.setDataInfo(now, nonceLifetimeMs, dataTag);
                                            task.diagnostics.log(DiagnosticEvent.DLE_NONCE_RECEIVED, nonceLifetimeSecs + "s");
                                        }
                                    }
                                }
                                
                                // Process a valid primary token fetch JSON response
                                String quameviaToken = null;
                                String quameviaTokenLifetimeString = null;
                                if (jsonResponse.has("at") && jsonResponse.has("al")) {
                                    try {
                                        // get the Quamevia token
                                        quameviaToken = jsonResponse.getString("at");

                                        // get the expiry time for the token in seconds
                                        quameviaTokenLifetimeString = jsonResponse.getString("al");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_PRIMARY_TOKENS_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                    if (quameviaToken != null && quameviaTokenLifetimeString != null) {
                                        int quameviaTokenLifetimeSecs = 0;      // token lifetime in seconds (from server)
                                        try {
                                            quameviaTokenLifetimeSecs = Integer.parseInt(quameviaTokenLifetimeString);
                                        } catch (NumberFormatException exception) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_PRIMARY_TOKENS_LIFETIME_NAN, exception.toString());
                                            parseFailure = true;
                                            break;
                                        }
                                        // only update the Quamevia token if we have a valid expiry time
                                        if (quameviaTokenLifetimeSecs != 0) {
                                            // check that the token is valid
                                            if (!task.requestBuilder.isValidToken(quameviaToken)) {
                                                task.diagnostics.log(DiagnosticEvent.DLE_PRIMARY_TOKENS_INVALID);
                                                parseFailure = true;
                                                break;
                                            }

                                            // record the new token and its expiry; setting the expiry clears the token, so it comes first
                                            long now = System.currentTimeMillis();
                                            int quameviaTokenLifetimeMs = quameviaTokenLifetimeSecs * 1000;
                                            Map<String, String> emptyPinAndHashesMap = new HashMap<String, String>();
                                            task.tokenStore.setExpiryAndPins(now, quameviaTokenLifetimeMs, emptyPinAndHashesMap);     // expiry in ms (from server)
                                            task.tokenStore.setToken(quameviaToken);
                                            task.diagnostics.log(DiagnosticEvent.DLE_PRIMARY_TOKENS_RECEIVED, quameviaTokenLifetimeSecs + "s");
                                        }
                                    }
                                }

                                // If set, we load the MSK
                                if (jsonResponse.has("msk")) {
                                    String msk = null;
                                    try {
                                        msk = jsonResponse.getString("msk");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_MSK_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }
                                    if (msk != null) {
                                        if (task.requestBuilder.isValidMsk(msk)) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_MSK_RECEIVED_OKAY);
                                        } else {
                                            task.diagnostics.log(DiagnosticEvent.DLE_MSK_RECEIVED_INVALID);
                                        }
                                    }
                                }

                                // If set, let's store it.
                                if (jsonResponse.has("arc")) {
                                    String proxyToken = null;
                                    try {
                                        proxyToken = jsonResponse.getString("arc");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_ARC_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }

                                    if (proxyToken != null) {
                                        // store the value in the SDK store
                                        task.tokenStore.setToken(proxyToken);
                                        task.diagnostics.log(DiagnosticEvent.DLE_ARC_RECEIVED, proxyToken);
                                    }
                                }
                                
                                // Process a valid failover token fetch JSON response
                                if (jsonResponse.has("ft") && jsonResponse.has("fl")) {
                                    JSONObject quameviaTokenPairsObject = null;
                                    try {
                                        // get the JSONObject with quamevia tokens which are key-value pairs
                                        quameviaTokenPairsObject = jsonResponse.getJSONObject("ft");

                                        // get the expiry time for the token in seconds
                                        quameviaTokenLifetimeString = jsonResponse.getString("fl");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_FAILOVER_TOKENS_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                        break;
                                    }

                                    if (quameviaTokenPairsObject != null && quameviaTokenLifetimeString != null) {
                                        int quameviaTokenLifetimeSecs = 0;      // token lifetime in seconds (from server)
                                        try {
                                            quameviaTokenLifetimeSecs = Integer.parseInt(quameviaTokenLifetimeString);
                                        } catch (NumberFormatException exception) {
                                            task.diagnostics.log(DiagnosticEvent.DLE_FAILOVER_TOKENS_LIFETIME_NAN, exception.toString());
                                            parseFailure = true;
                                            break;
                                        }
                                        
                                        if (quameviaTokenLifetimeSecs != 0) {
                                            // store the new failover tokens with their expiry
                                            long now = System.currentTimeMillis();
                                            int quameviaTokenLifetimeMs = quameviaTokenLifetimeSecs * 1000;
                                            // Keys are host names and the values their pins. run()
                                            // looks these up per host, and under "*" for the
                                            // wildcard.
                                            Map<String, String> newTokens = new LinkedHashMap<String, String>();
                                            try {
                                                Iterator<String> iter = quameviaTokenPairsObject.keys();
                                                while (iter.hasNext()) {
                                                    String key = iter.next();
                                                    String value;
                                                    value = quameviaTokenPairsObject.getString(key);
                                                    newTokens.put(key, value);
                                                }
                                            } catch (JSONException exception) {
                                                task.diagnostics.log(DiagnosticEvent.DLE_FAILOVER_TOKENS_INVALID, exception.toString());
                                                newTokens = null;
                                            }
                                            // One non-string value rejects the whole failover set,
                                            // which keeps a partial map from being stored.
                                            if (newTokens == null) {
                                                parseFailure = true;
                                                break;
                                            }
                                            // Replaces the expiry and the stored pins together,
                                            // from now plus the lifetime in ms.
                                            task.tokenStore.setExpiryAndPins(now, quameviaTokenLifetimeMs, newTokens);     // expiry in ms (from server)
                                            task.diagnostics.log(DiagnosticEvent.DLE_FAILOVER_TOKENS_RECEIVED, quameviaTokenLifetimeSecs + "s");
                                        }
                                    }
                                }
                                
                                // a calibration vector has been received - let's store it
                                if (jsonResponse.has("cv")) {
                                    task.diagnostics.log(DiagnosticEvent.DLE_CALIB_VECTOR_RECEIVED);
                                    try {
                                        challenge = jsonResponse.getString("cv");
                                    } catch (JSONException exception) {
                                        task.diagnostics.log(DiagnosticEvent.DLE_JSON_CALIB_VECTOR_EXCEPTION, exception.toString());
                                        parseFailure = true;
                                    }
                                    // Breaking here skips the reset of challenge below, so the
                                    // received vector is sent with the next (calibration) request.
                                    // If reading "cv" failed, parseFailure clears challenge to
                                    // null instead.
                                    break;
                                }
                                
                                // no calibration vector received
                                challenge = "";

                            } while (false);

                            // if we failed to parse the response
                            if (parseFailure) {
                                // Discarding the JSON makes the transition switch treat this pass
                                // as if no response arrived, so for instance NR_ATTEST goes to
                                // NR_FAILOVER rather than NR_PASS.
                                challenge = null;
                                jsonResponse = null;
                            }
                        }
                    }
                }
            }

            // define the next state from the response
            switch (ruleType) {
                case NR_CONFIG:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_CONFIG);
                    if (jsonResponse == null) {
                        ruleType = NetworkRuleRunner.RuleType.NR_PASS;
                    } else {
                        if (jsonResponse.has("cv")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_CALIBRATE;
                        } else if (jsonResponse.has("nt")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_PASS;
                        } else {
                            ruleType = NetworkRuleRunner.RuleType.NR_REPORT;
                        }
                    }
                    break;
                case NR_REFRESH:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_REFRESH);
                    if (jsonResponse == null) {
                        ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                    } else {
                        if (jsonResponse.has("cv")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_CALIBRATE;
                        } else if (jsonResponse.has("nt") && task.tokenStore.getSessionKey() != null) {
                            ruleType = NetworkRuleRunner.RuleType.NR_ATTEST;
                        } else {
                            ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                        }
                    }
                    break;
                case NR_ATTEST:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_ATTEST);
                    if (jsonResponse == null) {
                        ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                    } else {
                        if (jsonResponse.has("cv")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_CALIBRATE;
                        } else if (jsonResponse.has("cl")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_REATTEST;
                        } else if (jsonResponse.has("at")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_PASS;
                        } else {
                            ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                        }
                    }
                    break;
                case NR_REATTEST:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_REATTEST);
                    if (jsonResponse == null) {
                        ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                    } else {
                        if (jsonResponse.has("at")) {
                            ruleType = NetworkRuleRunner.RuleType.NR_PASS;
                        } else {
                            ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                        }
                    }
                    break;
                case NR_CALIBRATE:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_CALIBRATE);
                    if (jsonResponse == null || (!jsonResponse.has("nt"))) {
                        ruleType = NetworkRuleRunner.RuleType.NR_FAILOVER;
                    } else {
                        ruleType = NetworkRuleRunner.RuleType.NR_REATTEST;
                    }
                    break;
                case NR_FAILOVER:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_FAILOVER);
                    if ((jsonResponse != null && jsonResponse.has("ft")) || failoverResponse) {
                        ruleType = NetworkRuleRunner.RuleType.NR_PASS;
                    } else {
                        ruleType = NetworkRuleRunner.RuleType.NR_REPORT;
                    }
                    break;
                case NR_REPORT:
                    task.metrics.record(Metrics.MetricEvent.NET_RULE_REPORT);
                    if (jsonResponse == null) {
                        // When the report got no usable JSON, the builder's failure reason is
                        // written to the system log.
                        Log.e("Quamevia", task.requestBuilder.getFailureReason());
                    }
                    ruleType = NetworkRuleRunner.RuleType.NR_FAIL;
                    break;
                default:
                    ruleType = NetworkRuleRunner.RuleType.NR_FAIL;
                    break;
            }
        }

        // reset the network client
        task.throttle.reset();

        Quamevia.TokenFetchStatus tfStatus;  // for return
        // An interrupt takes priority over everything else, even NR_PASS, so timed-out fetches
        // always report POOR_NETWORK.
        if (Thread.currentThread().isInterrupted()) {
            task.diagnostics.log(DiagnosticEvent.DLE_FETCH_INTERRUPT_DETECTED);
            task.metrics.record(Metrics.MetricEvent.BACKTOP_TIMEOUT);
            task.metrics.record(Metrics.MetricEvent.RESULT_POOR_NETWORK);
            tfStatus = Quamevia.TokenFetchStatus.POOR_NETWORK;
            measurementConfig = null;
        } else if (ruleType == NetworkRuleRunner.RuleType.NR_PASS) {
            // NR_PASS success
            task.diagnostics.log(DiagnosticEvent.DLE_RESULT_SUCCESS);
            task.metrics.record(Metrics.MetricEvent.RESULT_SUCCESS);
            tfStatus = Quamevia.TokenFetchStatus.SUCCESS;
        } else if (mitmDetected) {
            task.diagnostics.log(DiagnosticEvent.DLE_RESULT_MITM_DETECTED);
            task.metrics.record(Metrics.MetricEvent.RESULT_MITM_DETECTED);
            tfStatus = Quamevia.TokenFetchStatus.MITM_DETECTED;
            measurementConfig = null;
        } else if (retryCtrl.isRetryRequested()) {
            task.diagnostics.log(DiagnosticEvent.DLE_RESULT_POOR_NETWORK);
            task.metrics.record(Metrics.MetricEvent.RESULT_POOR_NETWORK);
            tfStatus = Quamevia.TokenFetchStatus.POOR_NETWORK;
            measurementConfig = null;
        } else {
            task.diagnostics.log(DiagnosticEvent.DLE_RESULT_NO_QUAMEVIA);
            task.metrics.record(Metrics.MetricEvent.RESULT_NO_QUAMEVIA);
            tfStatus = Quamevia.TokenFetchStatus.NO_QUAMEVIA_SERVICE;
            measurementConfig = null;
        }

        return new FetchOutcome(tfStatus, measurementConfig);
    }

    /**
     * Builds the client details used in both the attestation request and the integrity
     * measurement, from the initial config and the platform.
     */
    private AttestationServices.AttestationParams createClientInfo() {
        // get client info:
        String publicKeyHash = config.getInitialPublicKeyHash();
        String productName = platform.getAppLabel();
        String bundleId = platform.getPackageName();
        String deviceName = platform.getVersionInfo();
        String configVer = config.getInitialConfigString();
        String accountJsonData = config.getInitialVersionJson();
        // use referenced inner class constructor
        return requestBuilder.new AttestationParams("2.9.0-emb1", publicKeyHash, productName, bundleId, deviceName,
                configVer, accountJsonData);
    }
}
