// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the usage events it reports.
package com.ixrerex.analytics;

public final class MobileEvents {
    private MobileEvents() {
    }

    /** An alert of the given name in a session, with an optional payload. */
    public static AnalyticsEvent customAlert(String sessionId, String name, Object payload) {
        return new AnalyticsEvent(sessionId, "alert", name, payload);
    }

    /** A screen that was shown in a session, with its details. */
    public static AnalyticsEvent pageView(String sessionId, Screen screen, MetaInfo info) {
        return new AnalyticsEvent(sessionId, "pageView", screen.name(), info);
    }
}
