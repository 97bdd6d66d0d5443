// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the clean-up of the SDK's files of sessions
// older than a day in the activity's cache.
package com.jalvolia.zoom.sdk;

import android.app.Activity;

import java.io.File;

final class ActivityCleanupRunnable implements Runnable {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final File cache;

    ActivityCleanupRunnable(Activity activity) {
        cache = activity.getCacheDir();
    }

    @Override
    public void run() {
        File[] files = cache.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith("zoom_") && System.currentTimeMillis() - file.lastModified() > DAY) {
                file.delete();
            }
        }
    }
}
