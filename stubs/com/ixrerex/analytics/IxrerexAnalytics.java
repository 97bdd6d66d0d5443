// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): its usage analytics. The analytics server is
// not rebuilt: events are kept in memory for the session, whose id is made on first use.
package com.ixrerex.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class IxrerexAnalytics {
    private static final List<AnalyticsEvent> events = new ArrayList<>();
    private static String sessionId;

    private IxrerexAnalytics() {
    }

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static synchronized void add(AnalyticsEvent event) {
        events.add(event);
    }
}
