/*
 * Two progress values passed to ApiUpdateListener.onProgress.
 */
package com.prironia.listener;

public enum ApiUpdateListener$LoadingState {
    LOADING,
    FINISHED
}
