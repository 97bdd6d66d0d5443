// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK's
// configuration: logging, sessions and the push service.
package com.ibm.mce.sdk.api;

import com.ibm.mce.sdk.util.Logger;

public class MceSdkConfiguration {
    public enum MessagingService { fcm, gcm }

    private Logger.LogLevel logLevel = Logger.LogLevel.error;
    private boolean logFile = false;
    private int logIterations = 1;
    private int logIterationDurationInHours = 24;
    private int logBufferSize = 10;
    private boolean sessionsEnabled = true;
    private long sessionTimeoutInMillis = 20 * 60 * 1000L;
    private MessagingService messagingService = MessagingService.fcm;

    public Logger.LogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isLogFile() {
        return logFile;
    }

    public int getLogIterations() {
        return logIterations;
    }

    public int getLogIterationDurationInHours() {
        return logIterationDurationInHours;
    }

    public int getLogBufferSize() {
        return logBufferSize;
    }

    public boolean isSessionsEnabled() {
        return sessionsEnabled;
    }

    public long getSessionTimeoutInMillis() {
        return sessionTimeoutInMillis;
    }

    public MessagingService getMessagingService() {
        return messagingService;
    }
}
