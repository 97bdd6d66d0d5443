package com.prironia.android.alvarix.client;

/**
 * Getters on state sync events map a missing value to UNKNOWN.
 */
public enum CowVersionState {

    /**
     * State is not known.
     */
    UNKNOWN,
    /**
     * Version is up to date.
     */
    UPTODATE,
    /**
     * CoW version must be updated.
     */
    UPDATE_NECESSARY,
    /**
     * CoW version should be updated.
     */
    UPDATE_RECOMMENDED

}
