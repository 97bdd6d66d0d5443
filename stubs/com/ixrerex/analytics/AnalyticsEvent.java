// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): a usage event.
package com.ixrerex.analytics;

public final class AnalyticsEvent {
    final String sessionId;
    final String type;
    final String name;
    final Object payload;

    AnalyticsEvent(String sessionId, String type, String name, Object payload) {
        this.sessionId = sessionId;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }
}
