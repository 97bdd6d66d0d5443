// Stand-in for the attestation SDK's usage counters (not in the tree, not served): counts each
// recorded event and each token service response, and sums them up for the next request.
package com.ralrarex.approovsdkemb1;

import java.util.EnumMap;
import java.util.Map;

final class Metrics {
    enum MetricEvent {
        APP_MONITOR_ATT_FAIL,
        APP_MONITOR_ATT_ON,
        APP_MONITOR_CONFIG_CHANGE,
        APP_MONITOR_CONFIG_CHANGE_FAIL,
        ATT_REASON_DATA_HASH_CHANGED,
        ATT_REASON_EXPIRED,
        ATT_REASON_IP_CHANGED,
        ATT_REASON_LAUNCH,
        ATT_REASON_MEASUREMENT,
        ATT_REASON_REVIEW_FAIL,
        ATT_REASON_USER_ERROR_REPORT,
        BACKTOP_TIMEOUT,
        CONFIG_NETWORK_FETCHES,
        FETCH_ASYNC_CALLS,
        FETCH_CONFIG_CALLS,
        FETCH_SYNC_CALLS,
        GET_DEVICE_PROOF_CALLS,
        GET_INTEGRITY_PROOF_CALLS,
        GET_MESSAGE_SIG_CALLS,
        GET_PINS_CALLS,
        NET_RULE_ATTEST,
        NET_RULE_CALIBRATE,
        NET_RULE_CONFIG,
        NET_RULE_FAILOVER,
        NET_RULE_REATTEST,
        NET_RULE_REFRESH,
        NET_RULE_REPORT,
        RESULT_MITM_DETECTED,
        RESULT_NO_NETWORK,
        RESULT_NO_QUAMEVIA,
        RESULT_POOR_NETWORK,
        RESULT_SUCCESS,
        SET_ACTIVITY_CALLS,
        SET_DATA_HASH_CALLS,
        SET_USER_PROPERTY_CALLS,
        TOKEN_NETWORK_FETCHES;
    }

    private final Map<MetricEvent, Integer> counts = new EnumMap<>(MetricEvent.class);
    private int responses;

    Metrics(DebugLogger logger) {
    }

    synchronized void record(MetricEvent event) {
        Integer count = counts.get(event);
        counts.put(event, count == null ? 1 : count + 1);
    }

    synchronized void markResponse() {
        responses++;
    }

    /** The counts as "responses=N" followed by ",EVENT=N" for each recorded event. */
    synchronized String getSummary() {
        StringBuilder summary = new StringBuilder("responses=").append(responses);
        for (Map.Entry<MetricEvent, Integer> entry : counts.entrySet()) {
            summary.append(',').append(entry.getKey().name()).append('=').append(entry.getValue());
        }
        return summary.toString();
    }
}
