/*
 * Keeps lists of network rules keyed by rule type and, for a request of one type, tries each
 * rule's URL in the order the rules were added until one gives a usable response. addRule must
 * fill a type before execute can do anything for it. Every attempt goes through the shared
 * NetworkClient. No response, an interruption or a 408 status is reported back by setting the
 * caller's RetryState. A status listed as retriable for that rule causes a random sleep before the
 * next rule is tried.
 */
package com.ralrarex.approovsdkemb1;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The runner takes network rules for the Quamevia link and consecutively attempts to use each
 * in turn to make a successful HTTP call. The rules are divided between each possible use case
 * such as fetching configuration or performing attestation.
 */
class NetworkRuleRunner {

    private DebugLogger logger;
    private NetworkClient client;
    private Map rulesByType;
    private Random random;

    public enum RuleType {
        NR_PASS        ("pass"),
        NR_FAIL        ("fail"),
        NR_CONFIG      ("config"),
        NR_REFRESH     ("refresh"),
        NR_CALIBRATE   ("calibrate"),
        NR_ATTEST      ("attest"),
        NR_REATTEST    ("reattest"),
        NR_FAILOVER    ("failover"),
        NR_REPORT      ("report");

        /**
         * Reverse lookup from label to constant, filled once when the enum class is initialised;
         * fromLabel returns null for a label it does not know.
         */
        private static Map byLabel = new HashMap();
        static {
            for (RuleType rt : RuleType.values()) {
                byLabel.put(rt.label, rt);
            }
        }

        private String label;

        private RuleType(String label) {
            this.label = label;
        }

        static RuleType fromLabel(String label) {
            return (RuleType) byLabel.get(label);
        }

        String getLabel() {
            return label;
        }
    }

    NetworkRuleRunner(DebugLogger logger, NetworkClient client) {
        this.logger = logger;
        this.client = client;
        this.rulesByType = new HashMap();
        this.random = new Random();
    }

    /**
     * Rules of one type are appended to a list created on first use, so the order of addRule calls
     * is the order execute tries them in. The retry set is kept by reference.
     */
    void addRule(RuleType type, String name, URL url, int timeoutMs,
        Set retryStatusCodes, int minBackoffMs, int maxBackoffMs) {
        NetworkRule rule = new NetworkRule(name, url, timeoutMs, retryStatusCodes,
            minBackoffMs, maxBackoffMs);
        List ruleList = (List) rulesByType.get(type);
        if (ruleList == null) {
            ruleList = new ArrayList();
            rulesByType.put(type, ruleList);
        }
        ruleList.add(rule);
    }

    /**
     * Returns the first 200 response that has a body, or any response flagged as a MITM detection
     * whatever its status, and otherwise null. retryState is only ever set to true here, so the
     * caller must supply a fresh or cleared instance for each call.
     */
    NetworkClient.NetworkResponse execute(RuleType type, Map pins,
        boolean noPinFailures, byte[] postBytes, Map moreRequests, RetryState retryState) {
        List ruleList = (List) rulesByType.get(type);
        // No rules were added for this type, so nothing is tried and retryState is left untouched.
        if (ruleList == null) {
            logger.log(DiagnosticEvent.DLE_NO_NETWORK_RULES,type.getLabel());
            return null;
        }
        // browse list of rules for this request type
        for (Iterator it = ruleList.iterator(); it.hasNext() && !Thread.currentThread().isInterrupted();) {
            // obtain the next rule for this rule type
            NetworkRule rule = (NetworkRule) it.next();
            String description = type.getLabel() + ":" +
                rule.name + ":" + rule.url.toString() + ":" + rule.timeoutMs + "ms";
            if (postBytes != null) {
                description += ":sending " + postBytes.length + " bytes";
            }
            logger.log(DiagnosticEvent.DLE_DOING_NETWORK_RULE, description);
            NetworkClient.NetworkResponse response = client.execute(
                rule.url, rule.timeoutMs, pins, noPinFailures, postBytes, moreRequests);
            // An interrupt during the call ends the whole search instead of moving to the next
            // rule, and asks the caller to retry.
            if (Thread.currentThread().isInterrupted()) {
                retryState.setRetryRequested(true);
                logger.log(DiagnosticEvent.DLE_NETWORK_INTERRUPTED, type.getLabel() + ":" + rule.name);
                return null;
            }
            // A null response counts as a transport failure: a retry is requested, but the next
            // rule is still tried.
            if (response == null) {
                retryState.setRetryRequested(true);
                logger.log(DiagnosticEvent.DLE_NO_NETWORK_RESPONSE, type.getLabel() + ":" + rule.name);
                continue;
            }
            // A pinning or TLS failure reported by the client goes straight back to the caller
            // without trying further rules.
            if (response.quameviaMitmDetected) {
                logger.log(DiagnosticEvent.DLE_QUAMEVIA_MITM_DETECTED);
                return response;
            }
            if (response.statusCode == 200) {
                // A 200 with no body fails the whole type: the remaining rules are not tried and
                // no retry is requested.
                if (response.body == null) {
                    logger.log(DiagnosticEvent.DLE_NETWORK_RULE_EMPTY_BODY, type.getLabel() + ":" + rule.name);
                    return null;
                }
                description = type.getLabel() + ":" + rule.name;
                description += ":received " + response.body.length() + " bytes";
                logger.log(DiagnosticEvent.DLE_NETWORK_RULE_PASSED, description);
                return response;
            }
            // a timeout status requests a retry
            if (response.statusCode == 408) {
                // The loop still goes on to the next rule; the flag only tells the caller a later
                // retry is worthwhile.
                retryState.setRetryRequested(true);
            }
            logger.log(DiagnosticEvent.DLE_NETWORK_RULE_ERROR, type.getLabel() + ":" + rule.name + ":" + response.statusCode);
            // backoff if a retriable status code was returned
            if (rule.retryStatusCodes.contains(response.statusCode)) {
                int range = rule.maxBackoffMs - rule.minBackoffMs;
                // Example: min 1000 and max 3000 give a range of 2000 and a sleep of 1000 to 2999
                // ms. When max is not above min, the sleep is exactly min.
                int backoffMs = rule.minBackoffMs + (range > 0 ? random.nextInt(range) : 0);
                logger.log(DiagnosticEvent.DLE_NETWORK_RULE_BACKOFF, type.getLabel() + ":" + rule.name + ":" + rule.minBackoffMs + "-" + rule.maxBackoffMs + "ms");
                try {
                    Thread.sleep(backoffMs);
                } catch (InterruptedException ie) {
                    // Restoring the interrupt flag makes the loop condition stop before the next
                    // rule, so execution falls through to the failure log below.
                    Thread.currentThread().interrupt();
                    logger.log(DiagnosticEvent.DLE_BACKOFF_INTERRUPTED, ie.toString());
                }
            }
        }
        // Reached when every rule failed, or when an interrupt was seen at the loop check.
        logger.log(DiagnosticEvent.DLE_NETWORK_RULE_FAILED, type.getLabel());
        return null;
    }

    /**
     * Holder for one endpoint attempt: its URL, per-call timeout and backoff policy. execute reads
     * the fields directly.
     */
    class NetworkRule {
        private String name;
        private URL url;
        private int timeoutMs;
        private Set retryStatusCodes;
        private int minBackoffMs;
        private int maxBackoffMs;

        NetworkRule(String name, URL url, int timeoutMs, Set retryStatusCodes,
            int minBackoffMs, int maxBackoffMs) {
            this.name = name;
            this.url = url;
            this.timeoutMs = timeoutMs;
            this.retryStatusCodes = retryStatusCodes;
            this.minBackoffMs = minBackoffMs;
            this.maxBackoffMs = maxBackoffMs;
        }
    }
}
