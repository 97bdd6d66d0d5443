// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): a task that runs a Runnable off the main thread.
package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

final class BackgroundRunnableTask extends AsyncTask<Void, Void, Void> {
    private final Runnable runnable;

    BackgroundRunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        runnable.run();
        return null;
    }
}
