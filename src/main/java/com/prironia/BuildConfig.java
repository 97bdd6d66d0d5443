package com.prironia;

public final class BuildConfig {
    public final static Boolean FLAVOR_BLACKBERRY = false;
    public final static Boolean FEATURE_SWITCH_CREDITS_ENABLED = false;
    public final static Boolean FEATURE_SWITCH_RATE_THE_APP = true;
    public final static Boolean FEATURE_SWITCH_SMARTLOCK = false;
    public final static Boolean FEATURE_SWITCH_DISABLE_RATE_APP_CHINA = true;
    public final static Boolean FEATURE_SWITCH_VEHICLE_INFO_WEBVIEW_ENABLED = true;
}
